package com.valrivel.lib_base.exception;

/**
 * An HTTP failure with its status code and the message shown to the user.
 */
public class HttpException extends Exception {
    public final int code;
    public String displayMessage;

    public HttpException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
