/*
 * Static helpers for app-wide concerns: a package-name key prefix, the channel value from manifest
 * meta-data, seconds elapsed since the previous call via a persisted timestamp, and detecting or
 * restoring foreground state. bringAppToFront relies on isAppInForeground to skip work when the
 * app is already visible.
 */
package app.common;

import util.AppHolder;
import util.SpStore;
import app.log.Logger;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * <p>app相关</p>
 */
public class AppUtils {

  /**
   * 为字符串添加前缀
   *
   * @param key 源文本
   * @return 源文本被添加前缀后的字符串
   */
  public static String prefixWithAppKey(String key) {
    // The package name and key are joined by a hyphen, so package "com.example" and key "token"
    // give "com.example-token".
    return AppHolder.getPackageName() + "-" + key;
  }

  /**
   * 获取渠道名称
   *
   * @param ctx 上下文
   * @return 渠道名称
   */
  public static String getChannel(Context ctx) {
    try {
      PackageManager pm = ctx.getPackageManager();
      ApplicationInfo appInfo = null;
      if (pm != null) {
        // GET_META_DATA is needed for appInfo.metaData to be filled in; without it the channel
        // entry cannot be read.
        appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
      }
      if (appInfo == null) {
        return null;
      }
      String msg = appInfo.metaData.getString("UMENG_CHANNEL");
      return msg;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      Logger.log("获取渠道名称失败:" + e.getMessage());
    }
    return null;
  }

  /**
   * 记录时间
   *
   * @return 经历过的时间
   */
  public static long elapsedTime() {
    // The stored value is in seconds and defaults to 0, so the very first call returns the whole
    // current epoch-second count; with 1000 stored and a current 1060, the result is 60.
    long lastTime = SpStore.getDefault().getLong("currentTime", 0);
    long currentTime = System.currentTimeMillis() / 1000;
    //将当前的时间存放在本地，即以本次访问时间作为上次访问时间
    SpStore.getDefault().putLong2("currentTime", currentTime);
    //将本次访问时间和上次访问时间做差
    return currentTime - lastTime;
  }

  /**
   * 判断app是否在前台
   *
   * @param context 当前上下文
   * @return app在前台返回true
   */
  public static boolean isAppInForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
        .getRunningAppProcesses();
    // A process counts only if its importance is foreground and its name equals this app's main
    // process name.
    for (ActivityManager.RunningAppProcessInfo info : appProcesses) {
      if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {// 进程处于前台
        if (info.processName.equals(context.getApplicationInfo().processName)) {// 是本应用
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 把当前程序的任务从后台切换到前台
   *
   * @param context 当前上下文
   */
  public static void bringAppToFront(Context context) {
    if (isAppInForeground(context)) {
      return;
    }
    ActivityManager activityManager = (ActivityManager) context
        .getSystemService(Context.ACTIVITY_SERVICE);
    // At most 100 tasks are scanned; the first whose top activity belongs to this package is moved
    // to the front, and if none matches nothing happens.
    List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(100);
    int activityCount = appTasks.size();
    // 查找本应用的任务
    for (int i = 0; i < activityCount; i++) {
      if (appTasks.get(i).topActivity.getPackageName().equals(context.getPackageName())) {
        activityManager.moveTaskToFront(appTasks.get(i).id, 0);
        return;
      }
    }
  }

  public static void logChannel(Context ctx) {
    Logger.log("当前渠道名称：" + getChannel(ctx));
  }
}
