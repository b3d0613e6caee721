package com.renlavik.module_call.bean;

import java.io.Serializable;
import java.util.List;

import net.renvotor.SerializableBase;

/**
 * A page of call records; code 0 on success. No caller reads a record's fields yet.
 */
public class CallRecordsBean extends SerializableBase {
    public int code;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

    }
}
