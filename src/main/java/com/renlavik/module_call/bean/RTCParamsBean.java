package com.renlavik.module_call.bean;

import com.renlavik.module_call.model.UserSign;

import net.renvotor.SerializableBase;

/**
 * The RTC parameters (sdk app id, secret key, user sig); code 0 with message "success" on success.
 */
public class RTCParamsBean extends SerializableBase {
    public int code;
    public String message;
    public UserSign data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserSign getData() {
        return data;
    }
}
