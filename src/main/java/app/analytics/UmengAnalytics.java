/*
 * Implements the analytics contract on the Umeng SDK through one shared instance. The user id
 * saved at sign-in is read by the crash callback registered in init, so a crash report carries
 * whichever user is signed in at the moment of the crash, not at init time.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.util.Map;

/**
 * 基于友盟的统计实现
 */
public class UmengAnalytics implements Analytics {

    public static UmengAnalytics INSTANCE = new UmengAnalytics();

    /**
     * Written by sign-in and sign-off and read by the crash callback; null while nobody is signed
     * in.
     */
    public String userId;

    public static UmengAnalytics getInstance() {
        return INSTANCE;
    }

    @Override
    public void onEvent(Context context, String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(context, eventId, map);
    }

    @Override
    public void init(Context context, boolean debug) {
        // 关闭友盟日志输出
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);

        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                Logger.log("UMCrashCallback register name: " + userId);
                // With no signed-in user the callback returns an empty string, so no user tag is
                // attached.
                if (!TextUtils.isEmpty(userId)) {
                    return "user_sso_id: " + userId;
                }
                return "";
            }
        });
    }

    @Override
    public void onProfileSignIn(String userId) {
        this.userId = userId;
        MobclickAgent.onProfileSignIn(userId);
        Logger.log("UMCrashSdk onProfileSignIn name: " + this.userId);
    }

    @Override
    public void onProfileSignOff() {
        this.userId = null;
        MobclickAgent.onProfileSignOff();
    }

    public static void reportError(Context context, String errorTips) {
        MobclickAgent.reportError(context, errorTips);
    }

}
