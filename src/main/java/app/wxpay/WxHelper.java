package app.wxpay;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.pay.PayResultListener;

/**
 * WeChat Pay glue: the app id from the manifest, and the listener that WXPayEntryActivity hands
 * the payment result to.
 */
public class WxHelper {
    /**
     * Set by the code that starts a payment; read when WeChat reports the result.
     */
    public static PayResultListener callback;

    /**
     * The WeChat app id, manifest meta-data "WX_APPID" ("" when absent).
     */
    public static String getAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData != null ? metaData.getString("WX_APPID", "") : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
