/**
 * Stand-in for Umeng push 6.4+ (com.umeng.message.PushAgent; the served 6.0.1 lacks the
 * api.UPush*Callback API). There is no push server, so no message ever arrives and the message
 * and click handlers, the resource package and the notification settings are not kept. register
 * answers at once with a device token derived from the app (the MD5 of its package name and app
 * key); tags and aliases are kept in memory.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.tag.TagManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private static String appKey;

    private final Context context;
    private final TagManager tagManager = new TagManager();
    // alias type -> alias
    private final Map<String, String> aliases = new HashMap<>();

    private PushAgent(Context context) {
        this.context = context;
    }

    /**
     * messageSecret would check messages from the push server, which isn't here.
     */
    public static void setup(Context context, String appKey, String messageSecret) {
        PushAgent.appKey = appKey;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMuteDurationSeconds(int seconds) {
    }

    public void register(UPushRegisterCallback callback) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((context.getPackageName() + ":" + appKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder token = new StringBuilder();
            for (byte b : digest) {
                token.append(String.format("%02x", b & 0xFF));
            }
            callback.onSuccess(token.toString());
        } catch (NoSuchAlgorithmException e) {
            callback.onFailure("-1", e.getMessage());
        }
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * Replaces the alias of this type.
     */
    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        synchronized (aliases) {
            aliases.put(type, alias);
        }
        callback.onMessage(true, "alias set");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean removed;
        synchronized (aliases) {
            removed = aliases.remove(type, alias);
        }
        callback.onMessage(removed, removed ? "alias deleted" : "alias not found");
    }
}
