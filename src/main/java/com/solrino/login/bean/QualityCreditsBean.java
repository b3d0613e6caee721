package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * A student's total evaluation score, in data.
 */
public class QualityCreditsBean extends SerializableBase {
    public String data;

    public String getData() {
        return data;
    }
}
