/*
 * Holds one level of an area tree as a list of AreaDataBean entries, each with an id, a name and a
 * code. The list is null when the reply carries none, so callers must check before iterating.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

import net.renvotor.SerializableBase;

/**
 * One level of the area tree: the child areas of the requested area.
 */
public class SelectArea extends SerializableBase {
    public List<AreaDataBean> areaDataBeans;

    public List<AreaDataBean> getAreaDataBeans() {
        return areaDataBeans;
    }

    /**
     * One child area. areaId, areaname and areaCode are plain strings with read-only getters, and
     * nothing here parses or checks them.
     */
    public static class AreaDataBean implements Serializable {
        public String areaId;
        public String areaname;
        public String areaCode;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getAreaCode() {
            return areaCode;
        }
    }
}
