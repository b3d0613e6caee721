/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.api.UPushAliasCallback): the outcome of an alias
 * operation.
 */
package com.umeng.message.api;

public interface UPushAliasCallback {

    void onMessage(boolean isSuccess, String message);
}
