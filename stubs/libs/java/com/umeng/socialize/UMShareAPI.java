/**
 * Stand-in for Umeng share (com.umeng.socialize.UMShareAPI, not served): no platform app is
 * opened. Sign-in (getPlatformInfo) answers on the main thread as on a phone without the platform
 * app: onStart, then onError with the SDK's "not installed" error; after a test's own call to
 * setAuthIdentity it answers onComplete with that identity (unionid, uid, openid, name) and a newly
 * issued accessToken. No authorization is stored, so deleteOauth has nothing to delete.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    static final String NOT_INSTALL = "错误码：2008 错误信息：没有安装应用";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private static volatile String[] identity;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * For tests: the identity that sign-in answers from now on; a null unionId answers "not
     * installed" again.
     */
    public static void setAuthIdentity(String unionId, String openId, String name) {
        identity = unionId == null ? null : new String[]{unionId, openId, name};
    }

    /**
     * The app passes no listener; no authorization is ever stored, so there is nothing to delete.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final String[] user = identity;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user == null) {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable(NOT_INSTALL));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("unionid", user[0]);
                data.put("uid", user[0]);
                data.put("openid", user[1]);
                data.put("name", user[2]);
                data.put("accessToken", UUID.randomUUID().toString());
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform app is ever opened, so no result is awaited.
    }
}
