package app.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * <p>广播相关工具类</p>
 */
public class BroadcastUtils {

  public static final String RECEIVER_ACTION = "com.valrivel.uxinexpert.receiver.receivebroadcast";

  /**
   * 注册广播
   *
   * @param context  上下文
   * @param receiver 广播接收器
   * @param filter   过滤条件
   */
  public static void registerReceiver(Context context, BroadcastReceiver receiver,
      IntentFilter filter) {
    if (context == null) {
      return;
    }
    // RECEIVER_ACTION is used as the broadcast permission, so only senders holding that permission
    // reach this receiver.
    context.registerReceiver(receiver, filter, RECEIVER_ACTION, null);
  }

  /**
   * 发送有权限的广播
   *
   * @param context 上下文
   * @param intent  意图
   */
  public static void sendPermittedBroadcast(Context context, Intent intent) {
    if (context == null) {
      return;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0限制，除清单文件注册的广播接收器外，发送动态注册的广播不允许使用隐式意图
      // Restricting delivery to this package makes the intent explicit, so receivers registered at
      // runtime still get it on API 26 and later.
      intent.setPackage(context.getPackageName());//给意图设置指定包名
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//标识：新建栈
    // Only receivers holding the permission named RECEIVER_ACTION get this broadcast, matching
    // registerReceiver above.
    context.sendBroadcast(intent, RECEIVER_ACTION);
  }

  /**
   * 发送无权限限制的广播
   *
   * @param context 上下文
   * @param intent  意图
   */
  @SuppressLint("WrongConstant")
  public static void sendPlainBroadcast(Context context, Intent intent) {
    if (context == null) {
      return;
    }
    intent.addFlags(0x01000000);//标识：广播也送达后台的接收器
    context.sendBroadcast(intent);
  }
}
