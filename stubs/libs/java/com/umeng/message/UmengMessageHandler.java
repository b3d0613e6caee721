/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.UmengMessageHandler): what happens to a message
 * that arrives. There is no push server here, so no message arrives and nothing calls these; the
 * app only overrides them and calls the defaults, which do nothing. getNotification returns null,
 * the SDK's way of asking for its default notification.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
