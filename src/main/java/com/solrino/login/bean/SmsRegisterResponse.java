package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the SMS registration: code "200" when the account was created.
 */
public class SmsRegisterResponse extends SerializableBase {
    public String code;

    public String getCode() {
        return code;
    }
}
