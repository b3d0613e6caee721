/*
 * Exception that wraps a cause with an integer code; the constructor leaves message and errorCode
 * null until they are assigned directly.
 */
package com.valrivel.common.network.error;

public class ResponseThrowable extends Exception {

    /**
     * 错误码
     */
    public int code;
    /**
     * 错误信息
     */
    public String message;
    public String errorCode;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLocalMessage() {
        return message;
    }
}
