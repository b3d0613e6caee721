/*
 * Wraps the push SDK: it configures the agent, installs message and click handlers, registers the
 * device, then sets up the vendor channels, and manages tags and aliases. initPush drives setup
 * and reports the device token or the failure to the PushRegisterCallback it receives.
 * Notification clicks that launch the app are forwarded to the static PushMessageListener that
 * setCallback stores. Tag and alias calls log their result and report failures to the analytics
 * SDK.
 */
package app.push3;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.entity.UMessage;

import java.util.Arrays;

import org.android.agoo.xiaomi.MiPushRegistar;

import push.PushMessageListener;
import push.callback.PushRegisterCallback;
import pushchannel.ChannelRegistrar;
import pushchannel.OppoChannelRegistrar;
import pushchannel.ThirdPartyChannelInitializer;

public class PushManager {

    public static final String LOG_TAG = "e";
    /**
     * Shared with the launch-app click handler installed by setupHandlers; it stays null until
     * setCallback is called.
     */
    public static PushMessageListener callback;

    public static PushMessageListener getCallback() {
        return callback;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static void setup(Application application, String appKey, String secretKey) {
        PushAgent.setup(application, appKey, secretKey);
    }

    /**
     * The callback parameter hides the static field of the same name, so registration results go
     * to this argument, not to the listener stored by setCallback.
     */
    public static void initPush(final Application application, final PushRegisterCallback callback) {
        UMConfigure.setLogEnabled(false);
        PushAgent pushAgent = PushAgent.getInstance(application);

        pushAgent.setResourcePackageName(AppConfig2.RESOURCE_PACKAGE_NAME);


        pushAgent.setDisplayNotificationNumber(0);

        pushAgent.setMuteDurationSeconds(1);

        setupHandlers(application);

        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(LOG_TAG, "注册成功 deviceToken:" + deviceToken);
                // The callback is used without a null check, so initPush needs a non-null
                // callback.
                callback.onSuccess(deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(LOG_TAG, "注册失败 code:" + code + ", desc:" + desc);

                // The failure is passed on as one prefixed string that holds both values, e.g.
                // code 1 with desc x arrives containing code:1 and desc:x.
                callback.onFailure("PUSH注册失败, code:" + code + ", desc:" + desc);
            }
        });

        // Vendor channels are set up in the same call, whether or not registration succeeds.
        initThirdPartyChannels(application, callback);


    }

    public static void setupHandlers(Context context) {
        PushAgent pushAgent = PushAgent.getInstance(context);

        // Each override calls super first to keep the SDK's default handling and only adds
        // logging.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(LOG_TAG, "custom receiver:" + msg.getRaw().toString());
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.i(LOG_TAG, "notification receiver:" + msg.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };
        pushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                Log.i(LOG_TAG, "dealWithCustomAction: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(final Context context, final UMessage msg) {
                super.dismissNotification(context, msg);

                Log.i(LOG_TAG, "click dismissNotification: " + msg.getRaw().toString());

            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                // Only this click path notifies the app's listener; getCallback is used without a
                // null check, so setCallback must run before a notification that launches the app
                // is clicked.
                getCallback().onMessageReceived(msg);

                Log.i(LOG_TAG, "click launchApp: " + msg.getRaw().toString());

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(LOG_TAG, "click openActivity: " + msg.getRaw().toString());
            }
        };
        pushAgent.setNotificationClickHandler(notificationClickHandler);
    }

    /**
     * Vendor keys come from the application's manifest meta-data; if the package lookup fails,
     * metaData stays null and every key is passed on as an empty string.
     */
    public static void initThirdPartyChannels(Application application, PushRegisterCallback callback) {
        // 第三方通道
        Bundle metaData = null;

        String xiaomiAppId = "";
        String xiaomiAppKey = "";
        String oppoAppKey = "";
        String oppoAppSecret = "";

        try {
            metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (metaData != null) {
            // String.valueOf turns a missing key into the text "null", and double quotes are
            // stripped, so a value stored as "\"123\"" becomes 123; the Oppo values below keep any
            // quotes.
            xiaomiAppId = String.valueOf(metaData.get("UMENG_PUSH_XIAOMI_APPID")).replace("\"","");
            xiaomiAppKey = String.valueOf(metaData.get("UMENG_PUSH_XIAOMI_APPKEY")).replace("\"","");
            oppoAppKey = String.valueOf(metaData.get("UMENG_PUSH_OPPO_APPKEY"));
            oppoAppSecret = String.valueOf(metaData.get("UMENG_PUSH_OPPO_APPSECRET"));
        }

        // 小米平台
        MiPushRegistar.register(application, xiaomiAppId, xiaomiAppKey);

        // This registrar and the two after it receive the caller's callback, while the Xiaomi
        // registration does not.
        ChannelRegistrar.register(application,callback);

        // OPPO平台
        OppoChannelRegistrar.register(application, oppoAppKey, oppoAppSecret, callback);

        ThirdPartyChannelInitializer.init(application, callback);
    }

    public static void addTags2(final Application application, final String... tags) {
        PushAgent pushAgent = PushAgent.getInstance(application);
        // All tags go in one call; on failure the report lists them through Arrays.toString, e.g.
        // tags a and b appear as [a, b].
        pushAgent.getTagManager().addTags(new UPushTagCallback<ITagManager.Result>() {

                                              @Override
                                              public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                                  Log.i(LOG_TAG, "addTags success:" + isSuccess + "  result:" + result.toString());
                                                  if (!isSuccess) {
                                                      MobclickAgent.reportError(application, "add tags failed, tags:" + Arrays.toString(tags) + ", result:" + result.toString());
                                                  }
                                              }
                                          },
                tags);
    }

    public static void deleteTags2(final Application application, final String... tags) {
        PushAgent pushAgent = PushAgent.getInstance(application);
        // Mirrors addTags2 but removes the tags, with the same logging and failure report.
        pushAgent.getTagManager().deleteTags(new UPushTagCallback<ITagManager.Result>() {

                                                 @Override
                                                 public void onMessage(boolean isSuccess, ITagManager.Result result) {
                                                     Log.i(LOG_TAG, "deleteTags success:" + isSuccess + "  result:" + result.toString());
                                                     if (!isSuccess) {
                                                         MobclickAgent.reportError(application, "delete tags failed, tags:" + Arrays.toString(tags) + ", result:" + result.toString());
                                                     }
                                                 }
                                             },
                tags);
    }

    public static void setAlias2(final Application application, final String alias) {
        // The alias is registered under the alias type "username"; deleteAlias2 uses the same type
        // so it targets the same alias.
        PushAgent.getInstance(application).setAlias(alias, "username", new UPushAliasCallback() {

            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(LOG_TAG, "setAlias success:" + isSuccess + "  message:" + message);
                if (!isSuccess) {
                    MobclickAgent.reportError(application, "set alias failed, username:" + alias + ", message:" + message);
                }
            }
        });
    }

    public static void deleteAlias2(final Application application, final String alias) {
        PushAgent.getInstance(application).deleteAlias(alias, "username", new UPushAliasCallback() {

            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i(LOG_TAG, "deleteAlias success:" + isSuccess + "  message:" + message);
                if (!isSuccess) {
                    MobclickAgent.reportError(application, "delete alias failed, username:" + alias + ", message:" + message);
                }
            }
        });
    }

    /**
     * Replaces the shared listener read by the launch-app click handler; passing null leaves such
     * clicks without a listener.
     */
    public static void setCallback(PushMessageListener callBack) {
        callback = callBack;
    }
}
