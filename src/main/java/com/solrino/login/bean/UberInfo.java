package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Credits of a user: unuse is the number not yet spent.
 */
public class UberInfo extends SerializableBase {
    public String unuse;

    public String getUnuse() {
        return unuse;
    }
}
