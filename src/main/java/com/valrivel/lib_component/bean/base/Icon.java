package com.valrivel.lib_component.bean.base;

import java.io.Serializable;

/**
 * One icon of a tab bar or header ("iconList" item). iconPic is the selected icon, inactive the
 * unselected one; isDot marks a red dot, isub 1 marks the user's coin entry.
 */
public class Icon implements Serializable {
    public String iconText;
    public String iconPic;
    public String inactive;
    public String url;
    public boolean isDot;
    public int isub;

    public String getIconText() {
        return iconText;
    }

    public String getIconPic() {
        return iconPic;
    }

    public String getInactive() {
        return inactive;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDot() {
        return isDot;
    }

    public int getIsub() {
        return isub;
    }
}
