package com.solrino.module_me.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * Whether the account is bound (data.bindState).
 */
public class BindStatusBean extends SerializableBase {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public boolean bindState;

        public boolean isBindState() {
            return bindState;
        }
    }
}
