package com.solrino.module_me.bean;

/**
 * A permission group of the asset permission.json: its title, what it is used for (desc), the
 * permissions it needs (comma-separated) and the state text the settings screen shows (action).
 */
public class PermissionGuideEntity {
    public String title;
    public String desc;
    public String permissions;
    public String action;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
