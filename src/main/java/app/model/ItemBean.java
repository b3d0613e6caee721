/*
 * Mutable list item holding a title, subtitle, integer type and count, and a string value, exposed
 * both as public fields and through getters and setters.
 */
package app.model;

public class ItemBean {
    /**
     * 标题
     */
    public String title;

    /**
     * 子标题
     */
    public String subtitle;

    /**
     * 类型
     */
    public int type;

    /**
     * 数量
     */
    public int count;

    /**
     * 值
     */
    public String value;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public String getValue() {
        return value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Sets only type and count; title, subtitle and value stay null until set.
     */
    public ItemBean(int type, int count) {
        this.type = type;
        this.count = count;
    }

    /**
     * Leaves the numbers at 0 and the strings null, for callers that fill the fields through
     * setters.
     */
    public ItemBean(){}
}
