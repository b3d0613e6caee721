package app.web;

import android.content.Context;

import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.utils.TbsLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Chooses the kernel of the app's web views: Tencent X5 (TBS) or the system WebView. X5 web views
 * fall back to the system WebView by themselves wherever the X5 core can't be loaded.
 */
public class WebViewHelper {
    /**
     * The user agent the app's web pages identify with; set once at startup.
     */
    public static String userAgent;

    /**
     * systemKernel true keeps every web view on the system WebView. Otherwise the X5 environment
     * is prepared (loading or fetching its core in the background), with deviceId as the id X5
     * reports and, in debug builds, its log written to disk at once.
     */
    public static void init(Context context, boolean debug, String deviceId, boolean systemKernel) {
        if (systemKernel) {
            QbSdk.forceSysWebView();
            return;
        }
        QbSdk.unForceSysWebView();
        QbSdk.setUUID(deviceId);
        Map<String, Object> settings = new HashMap<>();
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        settings.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(settings);
        QbSdk.initX5Environment(context.getApplicationContext(), null);
        // Takes effect once initX5Environment has set up the TBS log.
        TbsLog.setWriteLogJIT(debug);
    }

    /**
     * Stops the X5 kernel's background work (a core download in progress).
     */
    public static void release() {
        QbSdk.pauseDownload();
    }

    public static void setUserAgent(String userAgent) {
        WebViewHelper.userAgent = userAgent;
    }
}
