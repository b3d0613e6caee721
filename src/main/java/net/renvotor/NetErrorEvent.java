/*
 * Mutable bean that describes a failed network response and is posted as a LiveEventBus event. Its
 * fields are set one by one and read back through the getters or the report string.
 */
package net.renvotor;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * 描述：网络异常事件
 *
 */
public class NetErrorEvent implements LiveEvent {

    public String scheme;
    public String host;
    public String requestUrl;
    /**
     * Stays 0 until setResponseCode is called.
     */
    public int responseCode;
    public String responseMessage;
    public String method;

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Joins code, scheme, host and URL with ;; separators and leaves out the message and method.
     * For example, code 404, scheme https and host h give
     * type:netError;;code:404;;scheme:https;;host:h;;requestUrl:… and any unset string prints as
     * null.
     */
    public String getReportString() {
        return "type:netError;;code:" + getResponseCode() + ";;scheme:" + getScheme() + ";;host:" + getHost() + ";;requestUrl:" + getRequestUrl();

    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getScheme() {
        return scheme;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /**
     * Unlike the report string, this lists all six fields, including the message and method.
     */
    @Override
    public String toString() {
        return "NetErrorEvent{" +
                "scheme='" + scheme + '\'' +
                ", host='" + host + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                ", responseCode=" + responseCode +
                ", responseMessage='" + responseMessage + '\'' +
                ", method='" + method + '\'' +
                '}';
    }
}
