/*
 * Mutable holder for a count and three strings, exposed both as public fields and through getters
 * and setters that store and return values unchanged; count is 0 and the strings are null until
 * set.
 */
package com.valrivel.lib_component.bean;

public class ALineThree {
    public int count;
    public String iconPic;
    public String text;
    public String url;

    public int getCount() {
        return count;
    }

    public String getIconPic() {
        return iconPic;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIconPic(String iconPic) {
        this.iconPic = iconPic;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
