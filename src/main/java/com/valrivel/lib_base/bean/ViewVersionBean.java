/*
 * Holds a UI configuration version reply as one nested Data with a version and a code. Only code
 * has a setter, so a caller can set it after the reply is read.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * Version of the UI configuration; data.code is the configuration it belongs to.
 */
public class ViewVersionBean extends SerializableBase {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String version;
        public String code;

        public String getVersion() {
            return version;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
