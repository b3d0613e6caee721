/*
 * Entry points for sharing and third-party login through the Umeng social SDK. initPlatformConfig
 * registers the WeChat, QQ and DingTalk keys read from manifest meta-data. authorize and share
 * first check that the target app is installed, then hand work to the SDK with callbacks from
 * ShareAuth and ShareKit; if the app is absent, the listener gets a NameNotFoundException instead.
 * openShareBoard shows the SDK's picker, limited by the params' platform list. shareByType maps a
 * numeric string code to a ShareTarget and reports results back under that code, and
 * handleActivityResult relays the host Activity's result data to the SDK.
 */
package app.push3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ShareHelper {
  /**
   * Chooses a display name by package name, for use in the not-installed error text; any unlisted
   * package yields an empty string.
   */
  public static String platformName(ShareTarget platform) {
    String name = "";
    switch (platform.getPackageName()) {
      case "com.tencent.mm":
        name = "微信";
        break;
      case "com.tencent.mobileqq":
        name = "QQ";
        break;
      case "com.alibaba.android.rimet":
        name = "钉钉";
        break;
    }
    return name;
  }

  /**
   * Registers app ids and keys from manifest meta-data with PlatformConfig; String.valueOf turns a
   * key missing from the bundle into the text "null" rather than failing.
   */
  public static void initPlatformConfig(Application application) {
    try {
      ApplicationInfo info =
        application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = info.metaData;
      PlatformConfig.setWeixin(String.valueOf(bundle.get("WX_APPID")), String.valueOf(bundle.get("WX_APPKEY")));
      // All three platforms get the same FileProvider authority, the package name plus
      // ".fileprovider", which has to match a provider the app declares.
      PlatformConfig.setWXFileProvider(application.getPackageName()+".fileprovider");
      PlatformConfig.setQQZone(String.valueOf(bundle.get("QQ_APPID")), String.valueOf(bundle.get("QQ_APPKEY")));
      PlatformConfig.setQQFileProvider(application.getPackageName()+".fileprovider");
      PlatformConfig.setDing(String.valueOf(bundle.get("DDING_APPKEY")));
      PlatformConfig.setDingFileProvider(application.getPackageName()+".fileprovider");
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
  }

  public static boolean isPlatformInstalled(Context context, ShareTarget platform) {
    return isAppInstalled(context, platform.getPackageName());
  }

  /**
   * An app counts as installed when the package manager can resolve its package name;
   * NameNotFoundException means it is absent.
   */
  public static boolean isAppInstalled(Context context, @NonNull String packageName) {
    try {
      context.getPackageManager().getApplicationInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException ignore) {

    }
    return false;
  }

  public static void authorize(Activity context, final ShareTarget platform, ShareAuth.AuthListener listener) {
    if (isPlatformInstalled(context, platform)) {
      try {
        // Clears any stored authorization for the platform before user info is requested.
        UMShareAPI.get(context).deleteOauth(context, platform.getThirdParty(), null);
        // Blocks the calling thread for 200 ms between the two SDK calls; an interrupt during the
        // sleep skips getPlatformInfo, and the listener is never told.
        Thread.sleep(200);
        UMShareAPI.get(context).getPlatformInfo(context, platform.getThirdParty(),
          listener != null ? new ShareAuth.AuthCallback(platform.getThirdParty(), listener) : null);
      } catch (InterruptedException ignore) {
      }
    } else {
      // When the app is missing, the error is reported synchronously with a message naming the
      // platform, and nothing is sent to the SDK.
      if (listener != null) {
        listener.onError(platform,
          new PackageManager.NameNotFoundException("手机上没有安装" + platformName(platform)));
      }
    }
  }

  public static void handleActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
    UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
  }

  public static void share(Activity context, ShareTarget platform, ShareKit.ShareParams param,
                               ShareKit.ShareListener listener) {
    if (isAppInstalled(context, platform.getPackageName())) {
      ShareAction action = new ShareAction(context).setPlatform(platform.getThirdParty());
      // A null or empty share type defaults to a web link. Codes "0" to "4" pick image, video,
      // music, plain text or web; any other code attaches no content before share() runs.
      if (TextUtils.isEmpty(param.getShareType())) {
        action.withMedia(param.toWeb());
      } else {
        switch (param.getShareType()) {
          case "0":
            action.withMedia(param.toUMImage()); // 图片
            break;
          case "1":
            action.withMedia(param.toVideo()); // 视频链接
            break;
          case "2":
            action.withMedia(param.toMusic()); // 音乐链接
            break;
          case "3":
            action.withText(param.getDescription());
            break;
          case "4":
            action.withMedia(param.toWeb()); // 文本/网页，网页要传递图标
            break;
        }
      }
      // With a null listener no callback is set; otherwise ShareResultCallback maps the SDK
      // platform back to a ShareTarget.
      action.setCallback(listener != null ?
        new ShareKit.ShareResultCallback(platform.getThirdParty(), listener) : null).share();
    } else {
      if (listener != null) {
        listener.onError(platform,
          new PackageManager.NameNotFoundException("手机上没有安装" + platformName(platform)));
      }
    }
  }

  public static void openShareBoard(Activity context, ShareKit.ShareParams param,
                                    final ShareKit.StringShareListener listener) {
    // Content is chosen exactly as in share, but no platform is fixed, because the user picks one
    // on the board.
    ShareAction action = new ShareAction(context);
    if (TextUtils.isEmpty(param.getShareType())) {
      action.withMedia(param.toWeb());
    } else {
      switch (param.getShareType()) {
        case "0":
          action.withMedia(param.toUMImage()); // 图片
          break;
        case "1":
          action.withMedia(param.toVideo()); // 视频链接
          break;
        case "2":
          action.withMedia(param.toMusic()); // 音乐链接
          break;
        case "3":
          action.withText(param.getDescription());
          break;
        case "4":
          action.withMedia(param.toWeb()); // 文本/网页，网页要传递图标
          break;
      }

    }

    String platformId = param.getPlatformId();
    List<SHARE_MEDIA> displayList = new ArrayList<>();
    displayList.add(SHARE_MEDIA.WEIXIN);
    displayList.add(SHARE_MEDIA.WEIXIN_CIRCLE);
    displayList.add(SHARE_MEDIA.QQ);
    displayList.add(SHARE_MEDIA.QZONE);
    // platformId is a comma-separated list in which codes "1" to "4" keep WEIXIN, WEIXIN_CIRCLE,
    // QQ and QZONE; every code that is absent removes its entry. For example "1,3" leaves WEIXIN
    // and QQ. Matching is exact, so " 3" does not count, and a null or empty platformId keeps all
    // four.
    if (!TextUtils.isEmpty(platformId)) {
      try {
        List<String> strings = Arrays.asList(platformId.split(","));

        if (!strings.contains("1")) {
          displayList.remove(SHARE_MEDIA.WEIXIN);
        }
        if (!strings.contains("2")) {
          displayList.remove(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if (!strings.contains("3")) {
          displayList.remove(SHARE_MEDIA.QQ);
        }
        if (!strings.contains("4")) {
          displayList.remove(SHARE_MEDIA.QZONE);
        }
      } catch (Exception ignore) {

      }

    }

    // A single ShareCallback is both the SDK share listener and the board's dismiss listener, so
    // closing the board reports onCancel with code "0".
    final ShareKit.ShareCallback callback = listener != null ?
      new ShareKit.ShareCallback(listener) : null;
    action.setDisplayList(displayList.toArray(new SHARE_MEDIA[displayList.size()]))
      .setCallback(callback).open(new ShareBoardConfig().setOnDismissListener(callback));
  }

  public static void shareByType(Activity context, final String type, ShareKit.ShareParams config,
                                final ShareKit.StringShareListener stringListener) {
    ShareTarget platform;
    // Codes follow ShareCallback's numbering plus "6" for DingTalk; any other code, such as "5",
    // falls back to WeChat. A null type throws NullPointerException from the String switch.
    switch (type) {
      case "1":
        platform = ShareTarget.WECHAT;
        break;
      case "2":
        platform = ShareTarget.CIRCLE;
        break;
      case "3":
        platform = ShareTarget.QQ;
        break;
      case "4":
        platform = ShareTarget.QZONE;
        break;
      case "6":
        platform = ShareTarget.DINGTALK;
        break;
      default:
        platform = ShareTarget.WECHAT;
        break;
    }
    // The adapter reports every outcome under the caller's original type string, not the resolved
    // platform, so a fallback to WeChat still reports the code that was passed in.
    ShareKit.ShareListener listener = new ShareKit.ShareListener() {
      @Override
      public void onError(ShareTarget platform, Throwable exception) {
        if (stringListener != null) {
          stringListener.onError(type, exception);
        }
      }

      @Override
      public void onCancel(ShareTarget platform) {
        if (stringListener != null) {
          stringListener.onCancel(type);
        }
      }

      @Override
      public void onComplete(ShareTarget platform) {
        if (stringListener != null) {
          stringListener.onComplete(type);
        }
      }
    };
    ShareHelper.share(context, platform, config, listener);
  }
}
