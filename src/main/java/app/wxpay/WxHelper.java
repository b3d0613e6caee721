package app.wxpay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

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

    public final Activity activity;
    public final PayResultListener listener;

    /**
     * A payment of the activity whose result goes to the listener.
     */
    public WxHelper(Activity activity, PayResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static boolean isWxInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, getAppId(context)).isWXAppInstalled();
    }

    /**
     * Sends the order the server signed (appid, partnerid, prepayid, package, noncestr, timestamp,
     * sign) to WeChat; WeChat reports the result to WXPayEntryActivity, which hands it to the
     * listener. When WeChat cannot take the request the listener gets "-1" at once.
     */
    public void pay(JSONObject order) {
        String appId = order.optString("appid", getAppId(activity));
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = order.optString("partnerid");
        req.prepayId = order.optString("prepayid");
        req.packageValue = order.optString("package", "Sign=WXPay");
        req.nonceStr = order.optString("noncestr");
        req.timeStamp = order.optString("timestamp");
        req.sign = order.optString("sign");
        callback = listener;
        if (!api.sendReq(req)) {
            callback = null;
            listener.onResult("-1");
        }
    }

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
