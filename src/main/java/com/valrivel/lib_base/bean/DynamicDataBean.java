package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * The home page's dynamic entries (the UI configuration's "hdxx_list").
 */
public class DynamicDataBean extends SerializableBase {

    /**
     * One entry, with the fields of ViewChildDataBean.
     */
    public static class Data extends ViewChildDataBean implements Serializable {
    }
}
