package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Response wrapper of the portal APIs: code ("200" on success), message and the payload in data.
 */
public class BaseRequestBean<T> extends SerializableBase {
    public String code;
    public String message;
    public T data;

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
