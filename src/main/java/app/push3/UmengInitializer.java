/*
 * Starts the Umeng SDKs with keys from manifest meta-data. preInit reads the app key, channel and
 * message secret, pre-initialises the common SDK and passes the key and secret to
 * PushManager.setup. init performs the full UMConfigure.init with the same keys, turns on
 * automatic page collection, then starts push registration, which reports through the given
 * callback. If package info or meta-data cannot be read, empty strings are passed in place of the
 * keys.
 */
package app.push3;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import push.callback.PushRegisterCallback;

public class UmengInitializer {
  public static void init(final Application application, final PushRegisterCallback callback) {
    ApplicationInfo info = null;


    try {
      info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Bundle bundle = info != null ? info.metaData : null;
    // A key missing from an existing bundle becomes the text "null" through String.valueOf, not an
    // empty string.
    UMConfigure.init(application, bundle != null ? String.valueOf(bundle.get("UMENG_APPKEY")) : "",
      bundle != null ? String.valueOf(bundle.get("UMENG_CHANNEL")) : "", UMConfigure.DEVICE_TYPE_PHONE,
      bundle != null ? String.valueOf(bundle.get("UMENG_MESSAGE_SECRET")) : "");
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    // In the main process, push initialisation runs on a new background thread; in any other
    // process it runs synchronously on the calling thread.
    if (UMUtils.isMainProgress(application)) {
      // 注册推送服务
      new Thread(new Runnable() {
        @Override
        public void run() {
          PushManager.initPush(application, callback);
        }
      }).start();
    } else {
      PushManager.initPush(application, callback);
    }
  }

  public static void preInit(final Application application) {
    ApplicationInfo info = null;

    try {
      info = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    Bundle bundle = info != null ? info.metaData : null;
    String UMENG_APPKEY = bundle != null ? String.valueOf(bundle.get("UMENG_APPKEY")) : "";
    String UMENG_CHANNEL = bundle != null ? String.valueOf(bundle.get("UMENG_CHANNEL")) : "";
    String UMENG_MESSAGE_SECRET = bundle != null ? String.valueOf(bundle.get("UMENG_MESSAGE_SECRET")) : "";
    // Only the app key and channel go to the common SDK here, while the message secret goes to
    // PushManager alone.
    UMConfigure.preInit(application, UMENG_APPKEY, UMENG_CHANNEL);
    PushManager.setup(application, UMENG_APPKEY, UMENG_MESSAGE_SECRET);
  }


}
