/*
 * Models one call-socket message: a msg_type, a timestamp in seconds, a signature and an optional
 * fastjson data object, filled by setters or the four-argument constructor. The service sends
 * toString's text on the socket and receives instances of this class from the bus.
 */
package com.renlavik.module_call.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONException;

public class Request {

    public JSONObject data;
    public String msg_type;
    public int timestamp;
    public String signature;

    public JSONObject getData() {
        return data;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getSignature() {
        return signature;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public Request() {
    }

    @Override
    public String toString() {
        // A null or empty signature is written as an empty string, so the signature key is always
        // present. Data is left out when null. For example, msg_type "heartbeat" at timestamp 1000
        // with no data gives exactly those two keys plus an empty signature.
        JSONObject d1 = new JSONObject();
        try {
            d1.put("msg_type", msg_type);
            d1.put("timestamp", timestamp);
            if (!TextUtils.isEmpty(signature)) {
                d1.put("signature", signature);
            } else {
                d1.put("signature", "");
            }
            if (data != null) {
                d1.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return d1.toString();
    }


    public Request(String msg_type, int timestamp, String signature, JSONObject data) {
        this.msg_type = msg_type;
        this.timestamp = timestamp;
        this.signature = signature;
        this.data = data;
    }
}
