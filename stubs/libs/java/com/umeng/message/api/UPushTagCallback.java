/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.api.UPushTagCallback): the outcome of a tag
 * operation.
 */
package com.umeng.message.api;

public interface UPushTagCallback<T> {

    void onMessage(boolean isSuccess, T result);
}
