package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

import net.renvotor.SerializableBase;

/**
 * The bottom menu of the UI configuration: its tabs in order (at most five).
 */
public class ViewConfigBean extends SerializableBase {
    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One tab: id, position, title, icon, route path and parameter, style, and whether it needs a
     * logged-in user.
     */
    public static class Data implements Serializable {
        public String id;
        public int index;
        public String title;
        public String icon;
        public String path;
        public String param;
        public String style;
        public boolean isLogin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }
    }
}
