/*
 * Holds seven public String fields for one child entry; getIcon is the only accessor that changes
 * its field's value, and all others return theirs unchanged.
 */
package com.valrivel.lib_base.bean;

import com.blankj.utilcode.util.ResourceUtils;

import android.text.TextUtils;

public class ViewChildDataBean {
    public String desc;
    public String eid;
    public String icon;
    public String id;
    public String path;
    public String style;
    public String title;

    public  String getDesc() {
        return desc;
    }

    public  String getEid() {
        return eid;
    }

    /**
     * Returns one of three forms, so callers must check the type: an empty String for a null or
     * empty icon, the icon itself when it starts with "http" (https too), or an Integer drawable
     * id, e.g. for "ic_home". The raw text stays in the public icon field.
     */
    public Object getIcon() {
        if(TextUtils.isEmpty(icon)){
            return "";
        }else if(icon.startsWith("http")){
            return icon;
        }else{
            // local icon name, resolved to a resource
            return ResourceUtils.getDrawableIdByName(icon);
        }

    }

    public  String getId() {
        return id;
    }

    public  String getPath() {
        return path;
    }

    public  String getStyle() {
        return style;
    }

    public  String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
