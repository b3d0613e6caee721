package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the SMS code request; message is shown to the user.
 */
public class SendSmsCodeBean extends SerializableBase {
    public String message;

    public String getMessage() {
        return message;
    }
}
