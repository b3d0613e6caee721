/*
 * Describes one action entry: string id, url, title and type, two icon strings, and two org.json
 * JSONObject payloads, extra and stat, whose keys callers read themselves. Unlike most beans in
 * this package, it does not implement Serializable.
 */
package com.valrivel.lib_base.bean;

import org.json.JSONObject;

public class MoreActionItem {
    public JSONObject extra;
    public String id;
    public String url;
    public String title;
    public String icon;
    public String type;
    public String icon_black;
    public JSONObject stat;

    /**
     * Returns the stored JSONObject instance itself, so edits made through it change this item;
     * getStat behaves the same.
     */
    public JSONObject getExtra() {
        return extra;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_black() {
        return icon_black;
    }

    public String getId() {
        return id;
    }

    public JSONObject getStat() {
        return stat;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_black(String icon_black) {
        this.icon_black = icon_black;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStat(JSONObject stat) {
        this.stat = stat;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
