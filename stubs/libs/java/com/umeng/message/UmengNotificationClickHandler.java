/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.UmengNotificationClickHandler): what a click on
 * (or the dismissal of) a push notification does. There is no push server here, so no push
 * notification is shown and nothing calls these; the app only overrides them and calls the
 * defaults, which do nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
