package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Response of the user-center APIs: code ("200" on success), message and the payload in data.
 */
public class BaseUserResponse<T> extends SerializableBase {
    public String code;
    public String message;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * The server answers code "200" on success.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }
}
