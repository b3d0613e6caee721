/*
 * Holds a platform configuration reply as one nested Data object. Callers reach the host through
 * getData and then getHost, and a reply without data leaves getData returning null.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * The platform configuration; data.host is the platform code.
 */
public class PlatformEntry extends SerializableBase {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String host;

        public String getHost() {
            return host;
        }
    }
}
