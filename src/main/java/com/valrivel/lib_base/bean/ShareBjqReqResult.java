package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of a class-circle share: code 0 on success, the message and the data it returns.
 */
public class ShareBjqReqResult extends SerializableBase {
    public int code;
    public String message;
    public Object data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
