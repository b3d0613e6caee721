package web;

import com.tencent.smtt.sdk.QbSdk;

/**
 * Which kernel the web pages run on.
 */
public class WebKernelUtils {

    /**
     * True when the X5 core is loaded and the system WebView is not forced (the repair tools'
     * kernel switch forces it).
     */
    public static boolean isX5Kernel() {
        return !QbSdk.getIsSysWebViewForcedByOuter() && QbSdk.isTbsCoreInited();
    }
}
