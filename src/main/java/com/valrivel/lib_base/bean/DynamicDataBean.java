package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * The home page's dynamic entries (the UI configuration's "hdxx_list").
 */
public class DynamicDataBean extends SerializableBase {

    /**
     * One entry: id, title, description, icon, route path, style and statistics event id.
     */
    public static class Data implements Serializable {
        public String id;
        public String title;
        public String desc;
        public String icon;
        public String path;
        public String style;
        public String eid;
    }
}
