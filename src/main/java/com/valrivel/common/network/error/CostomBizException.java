package com.valrivel.common.network.error;

/**
 * A business failure reported by the server in a successful response: its own code (for example
 * a subCode) and message. ErrorConverter turns it into a ResponseThrowable.
 */
public class CostomBizException extends Exception {
    public String code;

    public CostomBizException(String message) {
        super(message);
    }

    public CostomBizException(String code, String message) {
        super(message);
        this.code = code;
    }
}
