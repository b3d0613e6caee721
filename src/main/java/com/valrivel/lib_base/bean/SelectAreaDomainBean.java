package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * The portal domains of a chosen area, in data.domains.
 */
public class SelectAreaDomainBean extends SerializableBase {
    public String code;
    public String message;
    public Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public Domain domains;

        public Domain getDomains() {
            return domains;
        }
    }
}
