/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.api.UPushRegisterCallback; the served 6.0.1
 * lacks it): the outcome of PushAgent.register.
 */
package com.umeng.message.api;

public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
