/*
 * Holds the fixed set of method names that injected JavaScript may call. The set is built once in
 * the constructor and shared through a lazily created singleton. Callers pass a requested name to
 * isAllowed, which answers with a key lookup. Every map value is an empty string; only the keys
 * matter.
 */
package app.webbridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 注入js的函数白名单处理
 */
public class JsApiWhitelist {

    /**
     * Marked volatile so that a thread which sees a non-null instance also sees the fully built
     * map. Without it, the double-checked locking below could publish a half-constructed object.
     */
    public static volatile JsApiWhitelist instance = null;

    /**
     * The keys are the allowed names. A LinkedHashMap keeps them in insertion order, though
     * lookups do not depend on that order, and a repeated put would simply overwrite the existing
     * entry.
     */
    public HashMap<String, String> allowedMethods;

    public JsApiWhitelist() {
        allowedMethods = new LinkedHashMap<>();

        // Names are matched exactly and case-sensitively, so getLoginInfo is allowed but
        // getlogininfo is not.
        allowedMethods.put("getLoginInfo", "");
        allowedMethods.put("refreshToken", "");
        allowedMethods.put("reAuth", "");
        allowedMethods.put("openWindow", "");
        allowedMethods.put("getStatusBarHeight", "");
        allowedMethods.put("getBottomSafeHeight", "");
        allowedMethods.put("closeWindow", "");
        allowedMethods.put("closeWindowNoAnim", "");
        allowedMethods.put("showMoreView", "");
        allowedMethods.put("setHeaderText", "");
        allowedMethods.put("webShare", "");
        allowedMethods.put("hideWebShare", "");
        allowedMethods.put("webShareDirect", "");
        allowedMethods.put("chooseImage", "");
        allowedMethods.put("previewImage", "");
        allowedMethods.put("chooseVideo", "");
        allowedMethods.put("startVideoRecord", "");
        allowedMethods.put("startImageCorrect", "");
        allowedMethods.put("startRecord", "");
        allowedMethods.put("stopRecord", "");
        allowedMethods.put("playVoice", "");
        allowedMethods.put("pauseVoice", "");
        allowedMethods.put("stopVoice", "");
        allowedMethods.put("getCurrentTime", "");
        allowedMethods.put("playVideoWithFullPage", "");
        allowedMethods.put("openVideoWindow", "");
        allowedMethods.put("openMoreAction", "");
        allowedMethods.put("setVideoDisplay", "");
        allowedMethods.put("playVideoForWindow", "");
        allowedMethods.put("openKeybroad", "");
        allowedMethods.put("getWindowId", "");
        allowedMethods.put("postWindowMessage", "");
        allowedMethods.put("uploadFile", "");
        allowedMethods.put("getLocalImage", "");
        allowedMethods.put("getDomain", "");
        allowedMethods.put("needDirectReturn", "");
        allowedMethods.put("setViewPagerLrScroll", "");
        allowedMethods.put("setH5BannerAdLocation", "");
        allowedMethods.put("scanRcode", "");
        allowedMethods.put("openWXMiniProgram", "");
        allowedMethods.put("setStatusBarColor", "");
        allowedMethods.put("saveImage", "");

        allowedMethods.put("logout", "");
        allowedMethods.put("autoLogin", "");
        allowedMethods.put("getNetworkStatus", "");
        allowedMethods.put("openNative", "");
        allowedMethods.put("setHeaderStatus", "");
        allowedMethods.put("saveWebCache", "");
        allowedMethods.put("getWebCache", "");
        allowedMethods.put("setProgressBarStatus", "");
        allowedMethods.put("openFullScreenWindow", "");
        allowedMethods.put("startEvaluateOralWith", "");
        allowedMethods.put("stopEvaluate", "");

        allowedMethods.put("bindNativeEvent", "");
        allowedMethods.put("playAudioForWindow", "");
        allowedMethods.put("playAudioWithFullPage", "");
        allowedMethods.put("access", "");
        allowedMethods.put("startDownload", "");
        allowedMethods.put("pauseDownload", "");
        allowedMethods.put("openBySystemBrowser", "");
        allowedMethods.put("printDirect", "");
        allowedMethods.put("startUberAnimation", "");
        allowedMethods.put("setPhysicalReturnStatus", "");
        allowedMethods.put("getDeviceInfo", "");
        allowedMethods.put("getFileProperties", "");
        allowedMethods.put("refreshUberInfo", "");
        allowedMethods.put("canUse", "");
        allowedMethods.put("navigateBack", "");
        allowedMethods.put("getPayParams", "");
        allowedMethods.put("startPayReq", "");
        allowedMethods.put("showChargeVipAlert", "");
        allowedMethods.put("showChargeJoinUsAlert", "");
        allowedMethods.put("vipChargeBack", "");
        allowedMethods.put("closeToPage", "");
    }

    /**
     * Double-checked locking. The unsynchronized check keeps the common path free of locks, and
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static JsApiWhitelist getInstance() {
        if (instance == null) {
            synchronized (JsApiWhitelist.class) {
                if (instance == null) {
                    instance = new JsApiWhitelist();
                }
            }
        }
        return instance;
    }

    /**
     * Any name that is not a key returns false. A null name also returns false, because HashMap
     * accepts null lookups and no null key is ever put.
     */
    public boolean isAllowed(String name) {
        return allowedMethods != null && allowedMethods.containsKey(name);
    }
}
