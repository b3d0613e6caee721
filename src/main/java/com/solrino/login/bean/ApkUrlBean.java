package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * The download URL of an APK, in data.
 */
public class ApkUrlBean extends SerializableBase {
    public String data;

    public String getData() {
        return data;
    }
}
