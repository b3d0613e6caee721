package alipay;

import android.app.Activity;

import app.log.Logger;
import app.pay.PayResultListener;

/**
 * Stand-in for Alipay payment (the Alipay SDK and app are not here): an order is never paid, so
 * the listener gets "-1" (failed), as the app's own result codes go ("0" paid, "-2" cancelled).
 */
public class AlipayHelper {
    public final Activity activity;
    public final PayResultListener listener;

    public AlipayHelper(Activity activity, PayResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * orderString is the order the server signed for Alipay.
     */
    public void pay(String orderString) {
        Logger.warn("alipay: no Alipay on this device, order not paid");
        activity.runOnUiThread(() -> listener.onResult("-1"));
    }
}
