/*
 * Receives JSON messages that page script posts through a JavascriptInterface and dispatches them
 * by method name to native features: window navigation, sharing, payment, speech evaluation, audio
 * recording and playback, media picking, scanning, downloads, printing and a small key-value
 * cache. Results go back to the page by calling named page functions through the JsBridge in
 * jsCallback, either with invokeJs or with hand-built evaluateJs script strings. The activity,
 * bridge and host callbacks are set through the constructors and setters before messages arrive.
 * The recorder, players and evaluation engine are created lazily on first use and kept in fields
 * that later messages reuse. The class also observes a Lifecycle, so pausing stops recording and
 * destroying releases what earlier messages started.
 */
package com.solrino.module_web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.JsonSyntaxException;
import com.solrino.module_web.R;
import com.solrino.module_web.bean.UploadResult;
import com.solrino.module_web.chivox.ChivoxManager;
import com.solrino.module_web.ui.AudioPlayActivity;
import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.audio.player.AudioPlayManager;
import com.valrivel.lib_audio.audio.record.AudioRecordManager;
import com.valrivel.lib_audio.callback.AudioPlayerCallback;
import com.valrivel.lib_audio.callback.RecordCallBack;
import com.valrivel.lib_audio.constant.PlayerConstants;
import com.valrivel.lib_audio.entity.AudioPlayTime;
import com.valrivel.lib_audio.entity.AudioRecordResult;
import com.valrivel.lib_audio.service.player.AudioPlayService;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.ShareExtra;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_video.listener.OnInternalListener;
import com.valrivel.lib_video.listener.VideoInternalHold;
import com.valrivel.lib_widget.keyboard.NumKeyboard;

import com.blankj.utilcode.util.BarUtils;

import web.bridge.JsBridge;
import web.bridge.LocationCallback;
import web.bridge.WebViewCallback;

import app.webbridge.DownloadCallbackForwarder;
import app.webbridge.EngineResultForwarder;
import app.webbridge.EvalResultForwarder;
import app.webbridge.JsApiWhitelist;

import app.tools.AppLogger2;
import base.ClickGuard;
import com.blankj.utilcode.util.ToastUtils;

import app.media.FileSelector;
import app.media.FilePropertyParser;
import app.media.ImagePicker;
import app.media.ImageSaver;
import app.media.SaveImageHandler;
import app.media.FileUploader;
import app.media.UserSession;
import app.media.VideoPicker;

import assist.AuxHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.common.BroadcastUtils;
import app.common.ServiceAreaHelper;
import app.common.UserInfoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.share2.ShareHelper;

import app.push3.MiniProgramLauncher;
import app.push3.ShareKit;

import app.permission.PermissionHelper;
import app.permission.PermissionLists;

import app.log.Logger;
import app.navigation.UriRouter;
import app.navigation.UrlNavigator;
import app.web.WebNavigator;
import app.scanner.ScannerHelper;
import lanvavan.NetworkHelper;
import app.content.MoreActionDialogs;
import content.FileOpener;
import app.content.BitmapPrinter;
import app.content.PdfFileSaver;
import app.share3.OnShareListener;
import app.share3.ShareListenerHolder;

import ui.DomainView;
import ui.UserSessionView;
import ui.VideoLauncher;

import upload.RequestManager;

import util.AppHolder;
import util.FileUtils3;
import util.JsonUtils;
import lanvavan.ProcessUtils;
import util.ResUtils;
import com.blankj.utilcode.util.ThreadUtils;

import display.DisplayUtils;
import keyboard.KeyboardHelper;
import image.LocalImageHelper;
import voice.DurationTask;
import correct.ImageCorrector;
import app.wxpay.WxHelper;
import alipay.AlipayHelper;
import app.pay.PayResultListener;
import scan.ScanBoxCallback;
import scan.ScanResult;
import callback.ExtraData;
import app.route2.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import util.SpUtils;

/**
 * One instance serves one page. It holds that page's native state: the recorder, two separate
 * players and the evaluation engine. Because it is a LifecycleObserver, those resources are
 * stopped on the host's pause and destroy events and need no manual cleanup calls.
 */
public class UxinJsCore implements LifecycleObserver {

    /**
     * These three strings are the status values sent as the second argument of onUxSharedReq:
     * success, failure and user cancel.
     */
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_FAILURE = "-1";
    public static final String CODE_CANCEL = "-2";
    /**
     * The host activity is used for starting activities, requesting permissions, posting to the UI
     * thread and reading resources. Most handlers use it without a null check, so an instance
     * built with the no-argument constructor needs this field assigned before any message arrives.
     */
    public Activity activity;
    /**
     * The channel back to the page. invokeJs drops its call when this is null. The share, scan and
     * image-correction replies instead call evaluateJs on it directly.
     */
    public JsBridge jsCallback;
    /**
     * Host window operations. Every handler that uses this field checks it for null first, so
     * messages that need it are ignored until setWindowCallback has run.
     */
    public WebViewCallback windowCallback;
    /**
     * Only setViewPagerLrScroll and setH5BannerAdLocation use this callback, and both skip their
     * work while it is null.
     */
    public LocationCallback viewPagerCallback;
    /**
     * Created by startRecord on its first permitted call. It is rebuilt when a later call asks for
     * a different format. onPause and onDestroy stop it.
     */
    public AudioRecordManager recordManager;
    /**
     * Player for playVoice and its related messages. Its listener is attached once, when the
     * player is created, so all later plays report through the same onVoice page functions.
     */
    public AudioPlayManager voicePlayManager;
    /**
     * A second, independent player created with the extra true flag. Background music can run
     * alongside voice playback and reports through its own onBgm page functions.
     */
    public AudioPlayManager bgmPlayManager;
    public FileSelector pendingHelper;
    /**
     * These two fields remember the loop flag and url from the last playVoice message.
     * playVoiceSetRate uses them to restart the same audio at a new speed, because its own message
     * carries neither.
     */
    public String loopPlayFlag;
    public String voiceUrl;
    public AuxHelper auxHelper;
    /**
     * Speech evaluation engine, created on the UI thread by setEvaluateAuth. startEvaluateOralWith
     * and stopEvaluate do nothing until it exists.
     */
    public ChivoxManager evaluateManager;
    /**
     * The format recordManager was built with. startRecord compares each request against it to
     * decide whether the recorder must be rebuilt.
     */
    private RecordConfig.RecordFormat recordFormat;

    /**
     * Leaves every field null. activity and jsCallback must then be assigned directly or through
     * setJsCallback before postMessage is used.
     */
    public UxinJsCore() {
    }

    /**
     * Without a bridge, every invokeJs reply is dropped until setJsCallback supplies one.
     */
    public UxinJsCore(Activity activity) {
        super();
        this.activity = activity;

    }

    /**
     * Unlike setJsCallback, this constructor only stores the bridge. It does not register the
     * default page events.
     */
    public UxinJsCore(Activity activity, JsBridge jsCallback) {
        super();
        this.activity = activity;
        this.jsCallback = jsCallback;
    }

    /**
     * The create, resume and stop callbacks do no work. The pause and destroy callbacks further
     * down hold all the cleanup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

   }

   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onStop() {
   }

    /**
     * Converts player times in milliseconds to whole seconds for the page, truncating. For
     * example, 2500 gives 2, 999 gives 0, and zero or any negative value gives 0.
     */
    private int millisToSeconds(int millis) {
        if (millis > 0) {
            return millis / 1000;
        } else {
            return 0;
        }
    }

    /**
     * Only the exact lowercase string wav selects WAV. Anything else, including WAV in capitals or
     * an empty or missing type, selects AMR.
     */
    private RecordConfig.RecordFormat toRecordFormat(String format) {
        return "wav".equals(format) ? RecordConfig.RecordFormat.WAV : RecordConfig.RecordFormat.AMR;
    }

    /**
     * A failure is reported through the same onUxUploadResult function as a success, keyed by the
     * same localId. The page can only tell the two apart by the code and msg fields of the result.
     */
    private void notifyUploadFailed(String localId, String code, String msg) {
        AppLogger2.error("uploadFile--onFailure: " + msg);
        UploadResult result = new UploadResult();
        result.setCode(code);
        result.setMsg(msg);
        invokeJs("onUxUploadResult", localId, JsonUtils.toJson(result));
    }

    /**
     * Every reply that goes through the bridge's callJavaScript passes through here. A reply sent
     * while no bridge is attached is silently lost.
     */
    private void invokeJs(String funcName, Object... params) {
        if (jsCallback != null) {
            jsCallback.callJavaScript(funcName, params);
        }
    }

    /**
     * 判断是否是息屏模式
     */
    public boolean isScreenOffMode() {
        try {
            // 当前进程名与包名一致时视为息屏模式
            return AppHolder.getPackageName().equals(ProcessUtils.resolveProcessName(AppHolder.getApp()).trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when resolving the process name throws. The result is then false, so
        // onPause goes on to stop the recording.
        return false;
    }

    /**
     * Releases everything earlier messages may have started: both players, the recorder, pending
     * requests and the evaluation engine. Each member is checked for null because it exists only
     * if its message was used.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // 回到1倍速
        PlayerConstants.CURRENT_PLAYBACK_SPEED = 1f;
        if (voicePlayManager != null) {
            voicePlayManager.stop();
            // Only the voice player also gets stopForService. The background music player is
            // stopped with stop alone.
            voicePlayManager.stopForService();
        }
        if (bgmPlayManager != null) {
            bgmPlayManager.stop();
        }
        if (recordManager != null) {
            recordManager.stop(true);
        }
        // cancelAll acts on the instance returned by RequestManager.getInstance(), not on a list
        // kept by this bridge.
        RequestManager.getInstance().cancelAll();
        if (evaluateManager != null) {
            // The evaluation is cancelled first and the engine destroyed after it, so an
            // evaluation in progress is ended before the engine goes away.
            evaluateManager.cancelEvaluat();
            evaluateManager.destoryEvaluat();
        }
    }

    /**
     * Pausing stops recording with the same stop(true) call onDestroy uses, unless isScreenOffMode
     * reports true. In that case the recording keeps running. Players are left untouched on pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (recordManager != null) {
            // 如果是息屏模式，无需停止录音
            if (isScreenOffMode()) {
                AppLogger2.debug("进入息屏模式, 录音继续...");
                return;
            }
            recordManager.stop(true);
        }
    }

    /**
     * The WebView calls this on a background thread, not the main thread. That is why several
     * cases post their UI work with runOnUiThread. The message must be a JSON object with a method
     * name and, for most methods, a params object. Malformed JSON is logged and the page gets no
     * reply.
     */
    @JavascriptInterface
    public void postMessage(final String msg) {
        // Holds the status integer that access, printDirect and canUse send back to the page.
        int isAllow;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // H5操作调用方法
            String methodName = jsonObject.optString("method");
            // js调用传递的参数
            final JSONObject data = jsonObject.optJSONObject("params");
            AppLogger2.info("UxinJsCore:postMessage[" + methodName + "]->" + (data != null ? data.toString() : ""));
            // A missing method key gives an empty string, which falls through to the default
            // branch and is only logged.
            switch (methodName) {
                case "openWindow":
                    // openWindow applies its own 500 ms throttle, so a quick repeat of this
                    // message opens nothing.
                    openWindow(data);
                    break;
                // Several messages are mapped to WebViewCallback methods with different names.
                // closeWindow goes to reload, closeWindowNoAnim and closeToPage to hideProgress,
                // setHeaderText to runScript, playAudioForWindow to setTitle, setStatusBarColor to
                // loadPage and setProgressBarStatus to setZoomEnabled. The meaning lives in the
                // host implementation, so change both sides together.
                case "closeWindow":
                    if (windowCallback != null) {
                        windowCallback.reload();
                    }
                    break;
                case "closeWindowNoAnim":
                    if (windowCallback != null) {
                        windowCallback.hideProgress();
                    }
                    break;
                case "showMoreView":
                    // Only iconUrl and title are passed to the host, packed in a Bundle. A missing
                    // key becomes an empty string through optString.
                    Bundle moreViewBundle = new Bundle();
                    moreViewBundle.putString("iconUrl", data.optString("iconUrl"));
                    moreViewBundle.putString("title", data.optString("title"));
                    if (windowCallback != null) {
                        windowCallback.restoreState(moreViewBundle);
                    }
                    break;
                case "setHeaderText":
                    String title = data.optString("text");
                    if (windowCallback != null) {
                        windowCallback.runScript(title);
                    }
                    break;
                case "webShare":
                    // A repeat of webShare within 1000 ms returns from postMessage at once, and
                    // the page gets no reply for it.
                    if (ClickGuard.isThrottled(1000, "webShare")) {
                        return;
                    }
                    ShareHelper.showSharePanel(activity, data, new ShareHelper.ShareCallback() {
                        @Override
                        public void onShareSelected(int platform, ShareExtra shareExtra) {
                            // A platform picked from the panel is shared with forSelf set to true.
                            // The webShareDirect path passes false.
                            shareContent(String.valueOf(platform), shareExtra, true);
                        }

                        @Override
                        public void onCancel3(int platform) {
                            Logger.debug("webShare onCancel" + platform);
                            // A cancel in the panel is reported as onUxSharedReq with the platform
                            // number and CODE_CANCEL, built as a script string.
                            jsCallback.evaluateJs("javascript:onUxSharedReq('" + platform + "','" + CODE_CANCEL + "')");
                        }
                    });
                    break;
                case "hideWebShare":
                    // The dismissal is posted to the UI thread, but the reply on the next line is
                    // sent at once. The page can therefore receive it before the panel is gone.
                    // The reply puts CODE_SUCCESS in the platform slot and CODE_CANCEL as the
                    // status.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareHelper.dismissAll();
                        }
                    });
                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + CODE_SUCCESS + "','" + CODE_CANCEL + "')");
                    break;
                case "webShareDirect":
                    if (ClickGuard.isThrottled(1000, "webShareDirect")) {
                        return;
                    }
                    String platformType = data.optString("platform");

                    // The platform arrives as a plain string from params. shareContent routes the
                    // value 5 to the class picker and hands any other value, including an empty
                    // one, to ShareKit.
                    shareContent(platformType, ShareHelper.parseShareExtra(data), false);
                    break;
                case "setEvaluateAuth":
                    Logger.debug("evaluate::setEvaluateAuth");
                    // Engine creation and init both run on the UI thread. A repeated
                    // setEvaluateAuth reuses the existing manager and only runs init again. Inside
                    // the lambda, this refers to the bridge, so results are forwarded to this
                    // instance.
                    activity.runOnUiThread(() -> {
                        if (evaluateManager == null) {
                            evaluateManager = new ChivoxManager();
                        }
                        evaluateManager.init(new EngineResultForwarder(this));
                    });
                    break;
                case "startEvaluateOralWith":
                    Logger.debug("evaluate::startEvaluateOralWith");
                    // Audio permission is requested first. On grant, the page gets
                    // onUxShowRecoderLoadingResult, and then evaluation starts on the UI thread if
                    // setEvaluateAuth has already created the engine. A denial sends nothing back.
                    PermissionHelper.getInstance().requestPermissionsWithTitleIds(activity, PermissionLists.recordAudioPermissions,
                            R.string.permission_audio_for_homework, R.string.permission_audio_for_homework_deny, new PermissionHelper.PermissionResultListener() {
                                @Override
                                public void onGrant() {
                                    invokeJs("onUxShowRecoderLoadingResult");

                                    activity.runOnUiThread(() -> {
                                        if (evaluateManager != null) {
                                            // EvalContext only exposes this bridge through its
                                            // jsCore field. The forwarder therefore reaches the
                                            // page through the bridge rather than through the
                                            // evaluation engine.
                                            evaluateManager.startEvaluat(activity, data, new EvalResultForwarder(new EvalContext()));
                                        }
                                    });
                                }

                                @Override
                                public void onDenied() {
                                }
                            });

                    break;
                case "stopEvaluate":
                    Logger.debug("evaluate::stopEvaluate");
                    activity.runOnUiThread(() -> {
                        if (evaluateManager != null) {
                            evaluateManager.stopEvaluat();
                        }
                    });
                    break;
                case "bindNativeEvent":
                    // The events value is passed on as one string, in the same comma-separated
                    // form setJsCallback registers. An empty value is ignored.
                    String events = data.optString("events");
                    if (!TextUtils.isEmpty(events) && jsCallback != null) {
                        jsCallback.registerEvents(events);
                    }
                    break;
                case "playAudioForWindow":
                    if (windowCallback != null) {
                        // The whole params object is serialized and handed to the host.
                        windowCallback.setTitle(data.toString());
                    }
                    break;
                case "playAudioWithFullPage":
                    // The share listener and the internal player listener are installed through
                    // static setters before AudioPlayActivity starts. They are not tied to this
                    // bridge instance, and they are in place when the activity reports back.
                    OnShareListener audioShareListener = new OnShareListener() {
                        @Override
                        public void share(Activity activity, ShareExtra shareExtra, int platform) {
                            app.content.ShareHelper.shareToPlatform(activity, shareExtra, platform);
                        }
                    };
                    ShareListenerHolder.setOnShareListener(audioShareListener);
                    VideoInternalHold.setOnInternalListener(new OnInternalListener() {
                        @Override
                        public void onEnterNext(String gotoWhat) {

                        }

                        @Override
                        public void onPlayComplete(long duration, int playTime, long currentPosition, boolean finished) {
                            try {
                                // The callback arguments are ignored. The reply is built from the
                                // play records AudioPlayService collected, and nothing is sent
                                // when that list is null or empty.
                                List<AudioPlayTime> audioPlayTimeList = AudioPlayService.getPlayTimes();
                                if (audioPlayTimeList != null && audioPlayTimeList.size() > 0) {
                                    JSONArray audioPlayTimeArray = new JSONArray();
                                    for (int i = 0; i < audioPlayTimeList.size(); i++) {
                                        AudioPlayTime audioPlayTime = audioPlayTimeList.get(i);
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("id", audioPlayTime.getId());
                                        // totalTime and currentTime are divided by 1000 and sent
                                        // as strings, so the page receives seconds where the
                                        // records hold milliseconds.
                                        jsonObject.put("totalTime", String.valueOf(Math.round(audioPlayTime.getTotalTime() / 1000)));
                                        // A positive playTime is reported one lower, so 12 becomes
                                        // 11. Zero or a negative value is sent unchanged.
                                        jsonObject.put("playTime", audioPlayTime.getPlayTime() > 0 ? String.valueOf(audioPlayTime.getPlayTime() - 1) : String.valueOf(audioPlayTime.getPlayTime()));
                                        jsonObject.put("currentTime", String.valueOf(Math.round(audioPlayTime.getCurrentTime() / 1000)));
                                        jsonObject.put("playEnd", audioPlayTime.getPlayEnd());
                                        audioPlayTimeArray.put(jsonObject);
                                    }
                                    invokeJs("onUxAudioListPlayEnd", audioPlayTimeArray.toString());
                                    Logger.debug("onPlayComplete:audio:" + audioPlayTimeArray.toString());

                                    // The records are reset only after a successful send. An empty
                                    // list or a JSONException thrown while building the reply
                                    // leaves them for the next completion.
                                    AudioPlayService.resetPlayTimes();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The player activity receives the raw params as a string extra named
                    // dataString, so data must not be null here.
                    activity.startActivity(new Intent(activity, AudioPlayActivity.class).putExtra("dataString", data.toString()));
                    break;
                case "access":
                    Logger.info("evaluate::access");
                    String accessFilePath = data.optString("filePath");
                    data.optString("name");
                    // The status from checkPathStatus goes back unchanged through
                    // onUxAccessResult. printDirect treats 0 from the same check as permission to
                    // print.
                    isAllow = ImageSaver.checkPathStatus(accessFilePath);
                    invokeJs("onUxAccessResult", isAllow);
                    break;
                case "startDownload":
                    Logger.info("evaluate::startDownload");
                    String downloadUrl = data.optString("url");
                    String downloadName = data.optString("name");
                    // optInt gives 0 when isShowProgressTips is missing or not numeric.
                    int showProgressTips = data.optInt("isShowProgressTips");
                    // The download is started on the UI thread. Progress and results reach the
                    // page through DownloadCallbackForwarder, which holds this bridge.
                    activity.runOnUiThread(() -> ImageSaver.downloadImage(activity, downloadUrl, downloadName, showProgressTips, new DownloadCallbackForwarder(this)));
                    break;
                case "pauseDownload":
                    Logger.info("evaluate::pauseDownload");
                    String cancelUrl = data.optString("url");
                    // Cancelling works by URL, so the page must send the same url string it used
                    // for startDownload.
                    ImageSaver.cancelDownload(cancelUrl);
                    break;
                case "openBySystemBrowser":
                    Logger.info("evaluate::openBySystemBrowser");
                    String action = data.optString("action");
                    String actionFilePath = data.optString("filePath");
                    FileOpener.openFile(activity, action, actionFilePath);
                    break;
                case "printDirect":
                    Logger.info("evaluate::printDirect");
                    String uri = data.optString("uri");
                    String type = data.optString("type");
                    String fileName = data.optString("name");

                    BitmapPrinter bitmapPrinter = new BitmapPrinter();
                    // The branch is chosen by MIME type. For application/pdf, a data URI is first
                    // written to a file and a plain path must pass checkPathStatus and the
                    // extension test. Any other type is printed as a picture straight from the
                    // uri.
                    if (TextUtils.equals("application/pdf", type)) {
                        if (uri.startsWith("data:application/pdf")) {
                            // An empty or null path from savePdf means the base64 data could not
                            // be written. Only a toast is shown, and the page gets no reply.
                            String path = PdfFileSaver.savePdf(activity, uri, fileName);
                            if (!TextUtils.isEmpty(path)) {
                                bitmapPrinter.printDocument(activity, path);
                            } else {
                                activity.runOnUiThread(() -> ToastUtils.showShort("base64转PDF文件失败！"));
                            }
                        } else {
                            isAllow = ImageSaver.checkPathStatus(uri);
                            // A status of 0 lets printing go on. Any other status is returned to
                            // the page through onUxAccessResult, exactly as the access message
                            // does.
                            if (isAllow == 0) {
                                String extension = FileUtils3.getFileExtension(uri);
                                if (extension.endsWith(".pdf")) {
                                    bitmapPrinter.printDocument(activity, uri);
                                } else {
                                    activity.runOnUiThread(() -> ToastUtils.showShort("不支持的文件类型！"));
                                }
                            } else {
                                invokeJs("onUxAccessResult", isAllow);
                            }
                        }
                    } else {
                        bitmapPrinter.printPicture(activity, uri);
                    }
                    break;
                case "startUberAnimation":
                    String cdn = data.optString("text");
                    int repeatTimes = data.optInt("count");
                    // When the keys are missing, count defaults to 0, duration to -1 and landscape
                    // to 0.
                    int ratio = data.optInt("duration", -1);
                    int type1 = data.optInt("landscape", 0);
                    // The video service is looked up by its ARouter path and cast.
                    // onUberAnimationOver is sent when the launched video reports dismiss.
                    VideoLauncher service = (VideoLauncher) ARouter.getInstance().build("/router_module_video/service_video").navigation();
                    service.openVideoWithCallback(activity, cdn, repeatTimes, ratio, type1, new ExtraData() {
                        @Override
                        public void dismiss() {
                            invokeJs("onUberAnimationOver");
                        }
                    });
                    break;
                case "setPhysicalReturnStatus":
                    // enable defaults to 1, so a missing key turns the flag on. Only an explicit
                    // value other than 1 passes false to setRefreshEnabled.
                    int enable = data.optInt("enable", 1);
                    if (windowCallback != null) {
                        windowCallback.setRefreshEnabled(1 == enable);
                    }
                    break;
                case "getDeviceInfo":
                    String brand = Build.BRAND;
                    String model = Build.MODEL;
                    String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                    // pixel is width and height in pixels joined by an asterisk, for example
                    // 1080*2340.
                    String pixel = String.valueOf(DisplayUtils.getScreenWidth(activity)) + "*" + String.valueOf(DisplayUtils.getScreenHeight(activity));
                    JSONObject obj = new JSONObject();
                    obj.put("brand", brand);
                    obj.put("model", model);
                    obj.put("os", "android");
                    obj.put("sdk", sdkVersion);
                    obj.put("pixel", pixel);
                    // The JSONObject itself is passed as the argument, not its string form.
                    invokeJs("onUxDeviceInfo", obj);
                    break;
                case "getFileProperties":
                    String filePath = data.optString("filePath");
                    String properties = FilePropertyParser.buildFileProperties(filePath);
                    // An empty result from buildFileProperties is reported as -1 with an empty
                    // string. Otherwise the reply is 0 with the properties string.
                    if (TextUtils.isEmpty(properties)) {
                        invokeJs("onUxFileResult", -1, "");
                    } else {
                        invokeJs("onUxFileResult", 0, properties);
                    }
                    break;
                case "refreshUberInfo":
                    ((UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation()).onProfileLoaded();
                    break;
                case "canUse":
                    String apiName = data.optString("data");
                    // The reply is 1 if JsApiWhitelist allows the name sent in data and 0
                    // otherwise. The name is echoed back so the page can match each reply to its
                    // query.
                    isAllow = JsApiWhitelist.getInstance().isAllowed(apiName) ? 1 : 0;
                    invokeJs("onUxCanUse", apiName, isAllow);
                    break;
                case "navigateBack":
                    if (windowCallback != null) {
                        windowCallback.goBack();
                    }
                    break;
                case "getPayParams":
                    JSONObject payObj = new JSONObject();
                    // Only the app id from WxHelper is returned to the page.
                    payObj.put("appid", WxHelper.getAppId(activity));
                    invokeJs("onPayParams", payObj);
                    break;
                case "startPayReq":
                    // Repeats within 1000 ms are dropped. An empty orderId stops the request with
                    // a toast. After that, payType 0 goes to the WxHelper path and 1 to the
                    // AlipayHelper path. Any other payType does nothing and sends no reply.
                    if (ClickGuard.isThrottled(1000, "startPayReq")) {
                        return;
                    }
                    String payType = data.optString("payType");
                    String orderId = data.optString("orderId");
                    if (TextUtils.isEmpty(orderId)) {
                        activity.runOnUiThread(() -> ToastUtils.showShort("订单ID为空"));
                        return;
                    }
                    if (TextUtils.equals("0", payType)) {
                        // 微信支付
                        if (WxHelper.isWxInstalled(activity)) {
                            // PayResultCallback carries the pay type and order id. The result can
                            // then be tagged for the page, and a success can be announced with the
                            // order id.
                            WxHelper helper = new WxHelper(activity, new PayResultCallback("0", orderId));
                            // For payType 0 the whole params object is handed to the helper. For
                            // payType 1 only orderString is passed.
                            helper.pay(data);
                        } else {
                            activity.runOnUiThread(() -> ToastUtils.showShort("检测到未安装微信，请换一种支付方式吧~"));
                        }
                    } else if (TextUtils.equals("1", payType)) {
                        // 支付宝支付
                        String orderString = data.optString("orderString");
                        if (TextUtils.isEmpty(orderString)) {
                            activity.runOnUiThread(() -> ToastUtils.showShort("订单信息为空"));
                            return;
                        }
                        AlipayHelper helper = new AlipayHelper(activity, new PayResultCallback("1", orderId));
                        helper.pay(orderString);
                    }
                    break;
                case "showChargeVipAlert":
                    // The dialog opens only when a screenOrientation key is present, even if its
                    // value is empty. Without the key, nothing happens and nothing is replied.
                    if (data.has("screenOrientation")) {
                        String ori = data.optString("screenOrientation");
                        Bundle vipBundle = new Bundle();
                        vipBundle.putString("screenOrientation", ori);
                        RouteNavigator.navigateWithBundle("/Component/WechatAccountDialogActivity", vipBundle);
                    }
                    break;
                case "showChargeJoinUsAlert":
                    if (data.has("screenOrientation")) {
                        String ori = data.optString("screenOrientation");
                        Bundle joinUsBundle = new Bundle();
                        joinUsBundle.putString("screenOrientation", ori);
                        RouteNavigator.navigateWithBundle("/Component/BuyVipDialogActivity", joinUsBundle);
                    }
                    break;
                case "vipChargeBack":
                    LiveBus.get("lb_key_refresh_pdgrant", String.class).post("");
                    break;
                case "closeToPage":
                    // hideProgress runs first and openWindow second. openWindow can still skip the
                    // open if its 500 ms throttle is active, leaving only the hideProgress effect.
                    if (windowCallback != null) {
                        windowCallback.hideProgress();
                    }
                    openWindow(data);
                    break;
                case "getLoginInfo":
                    // The reply has a trailing null argument. Several replies below use the same
                    // two-argument form with null in the second slot.
                    invokeJs("onUxLoginInfo", UserSession.getToken(), null);
                    break;
                case "getStudentInfo":
                    invokeJs("onUxStudentInfo", JsonUtils.toJson(UserInfoUtils.getStudentDetail()), null);
                    break;
                case "refreshToken":
                    UserSession.refreshLogin();
                    break;
                case "reAuth":
                    UserSession.logout();
                    break;
                case "getStatusBarHeight":
                    int heightPx = BarUtils.getStatusBarHeight();
                    // The height is converted to dp before sending. For example, 72 px on a screen
                    // with density 3 gives 24.
                    int heightDp = DisplayUtils.px2dp(activity, heightPx);
                    Logger.warn("statusBarHeight: " + heightPx + "px->" + heightDp + "dp");
                    invokeJs("onUxStatusBarHeight", heightDp, null);
                    break;
                case "getBottomSafeHeight":
                    // No inset is measured here, so the page always receives 0.
                    int bottomHeight = 0;
                    invokeJs("onUxBottomSafeHeight", bottomHeight, null);
                    break;
                case "getWindowId":
                    if (windowCallback != null) {
                        // The page receives the host's current URL as its window id. Without a
                        // window callback, there is no reply.
                        invokeJs("onUxWindowId", windowCallback.getCurrentUrl(), null);
                    }
                    break;
                case "postWindowMessage":
                    if (windowCallback != null) {
                        // windowId and message are both read with optString, so missing keys reach
                        // the host as empty strings.
                        windowCallback.sendMessage(data.optString("windowId"), data.optString("message"));
                    }
                    break;
                case "openKeybroad":
                    // The numeric keyboard is shown over the activity's decor view. Only onSubmit
                    // sends a reply. Dismissing the keyboard sends nothing.
                    KeyboardHelper.show(activity, activity.getWindow().getDecorView(), new NumKeyboard.OnKeyboardListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onSubmit(String result) {
                            AppLogger2.info("keyboard submit result::" + result);
                            invokeJs("onUxKeybroadResult", result, null);
                        }
                    });
                    break;
                case "playVideoForWindow":
                    String url = data.optString("url");
                    data.optString("title");
                    // An empty url ends handling with only a log entry. Otherwise the full params
                    // are serialized and go to windowCallback.postMessage.
                    if (TextUtils.isEmpty(url)) {
                        AppLogger2.error("playVideoForWindow: play url is null.");
                        return;
                    }
                    if (windowCallback != null) {
                        windowCallback.postMessage(data.toString());
                    }
                    break;
                case "setVideoDisplay":
                    String status = data.optString("status");
                    if (windowCallback != null) {
                        // Only the exact value show passes true. Any other value, including a
                        // missing one, passes false.
                        windowCallback.setTitleVisible("show".equals(status));
                    }
                    break;
                case "openVideoWindow":
                    // This message uses the same throttle key, video, and the same 500 ms interval
                    // as playVideoWithFullPage.
                    if (ClickGuard.isThrottled(500, "video")) {
                        return;
                    }
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("url", data.optString("url"));
                    bundle1.putString("title", data.optString("title"));
                    String showVideo = data.optString("isShowVideo");
                    JSONObject videoObject = data.optJSONObject("data");
                    String timePoint = videoObject != null ? videoObject.optString("more") : "";
                    if (!TextUtils.isEmpty(timePoint)) {
                        timePoint.contains("1");
                        timePoint.contains("2");
                        timePoint.contains("3");
                    }
                    // isShowVideo is true unless the page sends exactly 0. A missing key reads as
                    // an empty string and so gives true.
                    bundle1.putBoolean("isShowVideo", !"0".equals(showVideo));
                    // selfCache is always false for windows opened by this message, whatever
                    // loadingMode is.
                    bundle1.putBoolean("selfCache", false);
                    // Stores the data field's value as text, whether it is a nested object or a
                    // plain string, and an empty string when it is missing.
                    bundle1.putString("data", data != null ? data.optString("data") : "");
                    WebNavigator.getInstance().openVideoWeb(activity, bundle1);
                    break;
                case "playVideoWithFullPage":
                    if (ClickGuard.isThrottled(500, "video")) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.optString("url"));
                    bundle.putString("title", data.optString("title"));
                    JSONObject videoJsonObject = data.optJSONObject("data");
                    bundle.putString("data", data.optString("data"));
                    // more is read from the nested data object. moreAction is kept as its JSON
                    // text, or an empty string when the array is missing.
                    bundle.putString("more", videoJsonObject != null ? videoJsonObject.optString("more") : "");
                    bundle.putString("moreActionString", data.optJSONArray("moreAction") != null ? String.valueOf(data.optJSONArray("moreAction")) : "");
                    bundle.putInt("showHint", data.optInt("showHint"));
                    int lastPlayTime = data.optInt("lastPlayTime");
                    // lastPlayTime comes in seconds and seek_time is stored in milliseconds. For
                    // example, 90 becomes 90000, and zero or a negative value becomes 0.
                    bundle.putInt("seek_time", lastPlayTime > 0 ? lastPlayTime * 1000 : 0);
                    if (data.has("uberAction")) {
                        // When uberAction is present, it must be a JSON object, because the value
                        // is read with optJSONObject before being turned into text.
                        bundle.putString("uberAction", data.optJSONObject("uberAction").toString());
                    }
                    if (data.has("eventList")) {
                        bundle.putString("eventList", data.getString("eventList"));
                    }

                    OnShareListener listener = new OnShareListener() {
                        @Override
                        public void share(Activity activity, ShareExtra shareExtra, int type) {
                            app.content.ShareHelper.shareToPlatform(activity, shareExtra, type);
                        }

                    };
                    ShareListenerHolder.setOnShareListener(listener);

                    VideoInternalHold.setOnInternalListener(new OnInternalListener() {
                        @Override
                        public void onEnterNext(String s) {
                            Logger.debug("onEnterNext::" + s);
                            // Only the enter_beimo value is forwarded to the page, as
                            // onUxVideoEnterNext. Any other value is only logged.
                            if (s.equals("enter_beimo")) {
                                invokeJs("onUxVideoEnterNext");
                            }
                        }

                        @Override
                        public void onPlayComplete(long duration, int playTime, long currentPosition, boolean finished) {
                            // A completion with no duration or no play time sends nothing to the
                            // page.
                            if (duration <= 0 || playTime <= 0) {
                                return;
                            }
                            // currentPosition and duration are longs, so the division by 1000
                            // truncates before Math.round runs. For example, 65900 ms gives 65
                            // seconds, not 66.
                            int currentProgress = Math.round(currentPosition / 1000);
                            int totalTime = Math.round(duration / 1000);
                            Logger.debug("onUxVideoPlayEnd：总时长：" + totalTime + ",实际播放时长：" + playTime + ",当前播放位置：" + currentProgress);
                            invokeJs("onUxVideoPlayEnd", totalTime, playTime, currentProgress, finished);
                        }
                    });

                    if (data.has("ubTimePointParams")) {
                        bundle.putString("ubTimePointParams", String.valueOf(data.optJSONObject("ubTimePointParams")));
                    }
                    if (data.has("ubTimePoint")) {
                        bundle.putString("ubTimePoint", data.getString("ubTimePoint"));
                    }
                    // The timing keys are added to the bundle before this call, because the player
                    // receives the bundle only once, when it opens.
                    WebNavigator.getInstance().openVideoPlayer(activity, bundle);
                    break;
                case "openMoreAction":
                    JSONArray moreActionJSONArray = data.optJSONArray("moreAction");
                    // The array is passed as found. optJSONArray gives null when moreAction is
                    // missing.
                    MoreActionDialogs.showMoreActionsWithShare(activity, moreActionJSONArray);
                    break;
                case "setViewPagerLrScroll":
                    if (viewPagerCallback != null) {
                        // optBoolean gives false when scrollAble is missing, so a message without
                        // it turns swiping off.
                        boolean scrollAble = data.optBoolean("scrollAble");
                        AppLogger2.info("setViewPagerLrScroll::" + scrollAble);
                        viewPagerCallback.setLocationEnabled(scrollAble);
                    }
                    break;
                case "setH5BannerAdLocation":
                    if (viewPagerCallback != null) {
                        // optDouble gives NaN for a missing startHeight or end key, and that NaN
                        // is passed on to the callback.
                        double eventDismiss = data.optDouble("startHeight");
                        double eventShow = data.optDouble("end");
                        viewPagerCallback.onLocationChanged(eventDismiss, eventShow);
                    }
                    break;
                case "needDirectReturn":
                    if (windowCallback != null) {
                        windowCallback.clearHistory();
                    }
                    break;
                case "getDomain":
                    // Nothing is sent to the page when the area service or its domain is null.
                    DomainView domainView = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
                    if (domainView != null) {
                        Domain domain = domainView.getDomain();
                        if (domain != null) {
                            invokeJs("onUxDomain", JsonUtils.toJson(domain), null);
                        }
                    }

                    break;
                case "getLocalImage":
                    String localId = data.optString("localId");
                    String localPath = LocalImageHelper.getLocalImagePath(localId);
                    // The path from getLocalImage is sent back whatever it is, so the page must
                    // handle an empty or null path itself.
                    invokeJs("onUxLocalImage", localPath, null);
                    break;
                case "uploadFile":
                    AppLogger2.error("uploadFile--start");
                    AppLogger2.error(data.toString());

                    String url1 = data.optString("server");
                    // A server value that does not start with http is treated as a relative path
                    // and prefixed with the portal URL of the current service area. https
                    // addresses also pass this test unchanged. If no domain is known, the relative
                    // value is used as it is.
                    if (!url1.startsWith("http")) {
                        Domain domain = ServiceAreaHelper.getServiceAreaDomain();
                        if (domain != null) {
                            url1 = domain.getPortal_url() + url1;
                        }
                    }
                    String localId1 = data.optString("localId");
                    String isPartial = data.optString("isPartial");
                    // partsize defaults to 0 when missing, and isPartial is passed on as the raw
                    // string.
                    int partsize = data.optInt("partsize");
                    JSONObject body = data.optJSONObject("body");
                    FileUploader fileuploader = new FileUploader();
                    FileUploader.UploadCallback callback = new FileUploader.UploadCallback() {
                        @Override
                        public void onSuccess(String responseBody) {
                            try {
                                // A response that Gson cannot parse becomes a failure with code
                                // 500. Success and failure both report through onUxUploadResult
                                // with localId, so the page can match results to files.
                                UploadResult uploadResult = JsonUtils.fromJson(responseBody, UploadResult.class);
                                invokeJs("onUxUploadResult", localId1, JsonUtils.toJson(uploadResult));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                notifyUploadFailed(localId1, "500", e.toString());
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            notifyUploadFailed(localId1, "500", error.toString());
                        }
                    };
                    fileuploader.uploadFile(url1, localId1, isPartial, partsize, body, callback);
                    break;
                case "saveWebCache":
                    String cacheKey = data.optString("key");
                    String cacheValue = data.optString("value");
                    // Keys are stored with the web_ prefix, and getWebCache adds the same prefix,
                    // so the two must change together. A missing key stores under web_ alone.
                    SpUtils.putString("web_" + cacheKey, cacheValue);
                    break;
                case "getWebCache":
                    cacheKey = data.optString("key");
                    // A missing entry comes back as an empty string, which the page cannot tell
                    // apart from a stored empty value.
                    cacheValue = SpUtils.getString("web_" + cacheKey, "");
                    invokeJs("onUxWebCacheValue", cacheKey, cacheValue);
                    break;
                case "setHeaderStatus":
                    String headerShowFlag = data.optString("showHeader");
                    if (windowCallback != null) {
                        // Only the exact value 1 shows the header. Any other or missing value
                        // hides it.
                        windowCallback.setBarVisible("1".equals(headerShowFlag));
                    }
                    break;
                case "setStatusBarColor":
                    String color = data.optString("color");
                    if (windowCallback != null) {
                        windowCallback.loadPage(color);
                    }
                    break;
                case "openWXMiniProgram":
                    String path = data.optString("path");
                    // An empty or missing path shows a toast and opens nothing.
                    if (!TextUtils.isEmpty(path)) {
                        MiniProgramLauncher launcher = new MiniProgramLauncher(activity);
                        launcher.launchMiniProgram(path);
                    } else {
                        ToastUtils.showShort("小程序地址不能为空");
                    }
                    break;
                case "scanRcode":
                    // Camera permission is requested first. With type 1, the input-box scanner is
                    // launched and told whether a url key exists; its right-hand button opens that
                    // url. Any other type launches the default scanner. A denial does nothing.
                    PermissionHelper.getInstance().requestCameraPermission(activity, R.string.permission_camera_for_scan, R.string.permission_camera_for_scan_deny, new PermissionHelper.PermissionResultListener() {
                        @Override
                        public void onGrant() {
                            if (data.has("type") && "1".equals(data.optString("type"))) {
                                boolean hasUrl = data.has("url");
                                ScannerHelper.INSTANCE.launchInputBoxScanner(activity, hasUrl, new ScanBoxCallback() {
                                    @Override
                                    public void onResult(@Nullable String result) {
                                        // JSONObject.quote escapes quotes and backslashes, so
                                        // scanned text cannot break the script string it is placed
                                        // in.
                                        jsCallback.evaluateJs("javascript:onUxScanResult(" + JSONObject.quote(result) + ")");
                                    }

                                    @Override
                                    public void onRightClick() {
                                        // When the url key is missing, null is passed to openUrl.
                                        String url = data.has("url") ? data.optString("url") : null;
                                        UrlNavigator.getInstance().openUrl(url);
                                    }
                                });
                            } else {
                                ScannerHelper.INSTANCE.launchDefaultScanner(activity, new ScanResult() {

                                    @Override
                                    public void onFailure(@NonNull String msg) {
                                        ToastUtils.showShort(msg);
                                    }

                                    @Override
                                    public void onSuccess(@NonNull String result) {
                                        jsCallback.evaluateJs("javascript:onUxScanResult(" + JSONObject.quote(result) + ")");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    break;
                case "logout":
                    //退出登录
                    Activity baseActivity = activity;
                    // The login service is fetched by route path and cast. Its startSession
                    // receives the current activity.
                    UserSessionView service_login = (UserSessionView) RouteNavigator.getService("/router_module_login/service_login");
                    service_login.startSession(baseActivity);

                    break;
                case "autoLogin":
                    // The params are posted on lb_key_auto_login after a delay of 100, while the
                    // window reload below runs at once. The reload therefore starts before that
                    // post goes out.
                    LiveBus.get("lb_key_auto_login", String.class).postDelay(data.toString(),100L);
                    if(windowCallback!=null){
                        windowCallback.reload();
                    }

                    break;
                case "getNetworkStatus":
                    // The page receives 1 when a network connection is present and 0 otherwise.
                    String netStatus = "1";
                    if (!NetworkHelper.isNetworkConnected(activity)) {
                        netStatus = "0";
                    }
                    invokeJs("onUxNetworkStatus", netStatus, null);
                    break;
                case "openNative":
                    String openUrl = data.optString("url");
                    // Any url string is parsed as it is and handed to UriRouter. An empty url
                    // yields an empty Uri rather than an error.
                    Uri uri1 = Uri.parse(openUrl);
                    UriRouter.getInstance().handleUri(uri1);
                    break;
                case "startImageCorrectSimple":
                    // Both image correction messages drop repeats within 1000 ms. They read url
                    // with getString, so a missing url throws a JSONException that the outer catch
                    // logs, and no reply is sent.
                    if (ClickGuard.isFastClick(1000)) {
                        return;
                    }
                    AppLogger2.info("startImageCorrectSimple:" + data.toString());
                    String simpleImagePath = data.getString("url");
                    Uri simpleSourceUri = Uri.parse(simpleImagePath);
                    ImageCorrector.correctImageSimple(activity, simpleSourceUri, true, new ImageCorrector.CorrectCallback() {
                        @Override
                        public void onSuccess(File correctedFile) {
                            AppLogger2.info("startImageCorrectSimple:onSuccess:" + correctedFile.getAbsolutePath());
                            // The corrected file path is placed inside single quotes in the script
                            // string. Errors are only logged, and the page gets no reply for them.
                            jsCallback.evaluateJs("javascript:onImageCorrectEnd('" + correctedFile.getAbsolutePath() + "')");
                        }

                        @Override
                        public void onError(String error) {
                            AppLogger2.error("startImageCorrectSimple:onError:" + error);
                        }
                    });
                    break;
                case "startImageCorrect":
                    if (ClickGuard.isFastClick(1000)) {
                        return;
                    }
                    AppLogger2.info("startImageCorrect:" + data.toString());
                    String imagePath = data.getString("url");
                    Uri sourceUri = Uri.parse(imagePath);
                    ImageCorrector.correctImage(activity, sourceUri, true, new ImageCorrector.CorrectCallback() {
                        @Override
                        public void onSuccess(File correctedFile) {
                            AppLogger2.info("startImageCorrect:onSuccess:" + correctedFile.getAbsolutePath());
                            jsCallback.evaluateJs("javascript:onImageCorrectEnd('" + correctedFile.getAbsolutePath() + "')");

                        }

                        @Override
                        public void onError(String error) {
                            AppLogger2.error("startImageCorrect:onError:" + error);
                        }
                    });
                    break;
                case "startRecord":
                    // maxTime and type are read before the permission request, because the grant
                    // callback may run after this method has returned.
                    final String maxTime = data.optString("maxTime");
                    final String format = data.optString("type");
                    PermissionHelper.getInstance().requestPermissionsWithTitleIds(activity, PermissionLists.recordAudioPermissions,
                            R.string.permission_audio_for_homework, R.string.permission_audio_for_homework_deny, new PermissionHelper.PermissionResultListener() {
                                @Override
                                public void onGrant() {
                                    // An existing recorder built for a different format is stopped
                                    // and discarded. For example, a wav request after amr
                                    // recording gets a new AudioRecordManager and a new listener.
                                    if (recordManager != null && recordFormat != toRecordFormat(format)) {
                                        recordManager.stop(true);
                                        recordManager = null;
                                    }
                                    if (recordManager == null) {
                                        recordFormat = toRecordFormat(format);
                                        // The listener is attached only when a recorder is
                                        // created, so repeated startRecord calls with the same
                                        // format share one listener.
                                        recordManager = new AudioRecordManager(activity, recordFormat);
                                        recordManager.addRecordListener(new RecordCallBack() {

                                            @Override
                                            public void onSuccess(AudioRecordResult result) {
                                                String voiceJSON = JsonUtils.toJson(result);
                                                try {
                                                    // The recorded file is read as base64 and passed
                                                    // through JsonUtils.toJson, so it arrives as a
                                                    // quoted JSON string. If reading fails, the reply is
                                                    // sent without this third argument.
                                                    String base64 = JsonUtils.toJson(FileUtils3.readFileAsBase64(result.getPath()));
                                                    invokeJs("onVoiceRecordEnd", recordManager.getStopStatus(), voiceJSON, base64);

                                                } catch (IOException e) {
                                                    invokeJs("onVoiceRecordEnd", recordManager.getStopStatus(), voiceJSON);
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                                ToastUtils.showShort("录音失败：" + error);
                                                // On error, the page still gets onVoiceRecordEnd,
                                                // with an empty JSON object in place of the result.
                                                invokeJs("onVoiceRecordEnd", recordManager.getStopStatus(), "{}");
                                            }
                                        });
                                    }
                                    // A non-numeric maxTime falls back to 0, the same value used
                                    // when maxTime is missing. For example, 60 starts with 60 and
                                    // abc starts with 0.
                                    if (!TextUtils.isEmpty(maxTime)) {
                                        int maxTimeValue = 0;
                                        try {
                                            maxTimeValue = Integer.valueOf(maxTime);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        recordManager.start(maxTimeValue);
                                    } else {
                                        recordManager.start(0);
                                    }
                                    // onVoiceRecordStart is sent right after start is requested.
                                    // It does not wait for the recorder to confirm that recording
                                    // has begun.
                                    invokeJs("onVoiceRecordStart");
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                    break;
                case "stopRecord":
                    if (recordManager != null) {
                        // stopRecord passes false. The pause and destroy paths pass true to the
                        // same stop method.
                        recordManager.stop(false);
                    }
                    break;
                case "playVoice":
                    // Callbacks are mapped as follows. Start sends status 1 and an error sends
                    // status -1, both through onVoicePlayStatus. Both a stop and a natural end
                    // send onVoicePlayEnd. The time update and duration are converted to seconds.
                    if (voicePlayManager == null) {
                        voicePlayManager = new AudioPlayManager(activity);
                        voicePlayManager.setAudioPlayListener(new AudioPlayerCallback() {
                            @Override
                            public void onPlayStart(String id) {
                                Logger.debug("playVoice::onPlayStart:" + id);
                                invokeJs("onVoicePlayStatus", id, 1);
                            }

                            @Override
                            public void onPlayVoicePause(String id) {
                                Logger.debug("playVoice::onPlayVoicePause:" + id);
                                invokeJs("onVoicePlayPause", id, null);
                            }

                            @Override
                            public void onPlayVoiceStop(String id) {
                                Logger.debug("playVoice::onPlayVoiceStop:" + id);
                                invokeJs("onVoicePlayEnd", id, null);
                            }

                            @Override
                            public void onPlayEnd(String id) {
                                Logger.debug("playVoice::onPlayEnd:" + id);

                                invokeJs("onVoicePlayEnd", id, null);
                            }

                            @Override
                            public void onPlayError(String id, String error) {
                                ToastUtils.showShort("播放失败：" + error);
                                invokeJs("onVoicePlayStatus", id, -1);
                            }

                            @Override
                            public void onVoiceTimeUpdate(String id, int currentSongTime) {
                                Logger.debug("playVoice::onVoiceTimeUpdate:" + currentSongTime);
                                invokeJs("onVoiceTimeupdate", id, millisToSeconds(currentSongTime));
                            }

                            @Override
                            public void onVoiceDuration(String id, int songDuration) {
                                Logger.debug("playVoice::onVoiceDuration:" + songDuration);
                                invokeJs("onVoiceDuration", id, millisToSeconds(songDuration));
                            }

                            @Override
                            public void onVoiceCurrentTime(String id, int currentTime) {
                                Logger.debug("playVoice::onVoiceCurrentTime:id:" + id + ",time::" + currentTime);

                                // The current time is sent as received, without millisToSeconds,
                                // unlike the time update and duration callbacks above.
                                invokeJs("onVoiceCurrentTime", id, currentTime);
                            }
                        });
                    }
                    // loopPlay defaults to 0, meaning no loop. Any other value, including an empty
                    // string sent explicitly, turns looping on.
                    loopPlayFlag = data.optString("loopPlay", "0");
                    voiceUrl = data.optString("url");
                    // currentTime defaults to -1 when missing. The id given here comes back with
                    // every callback, so the page can tell which item a report belongs to.
                    voicePlayManager.play(!"0".equals(loopPlayFlag), UserInfoUtils.getAccessToken(), data.optString("id"), voiceUrl, data.optInt("currentTime", -1));
                    break;
                case "pauseVoice":
                    if (voicePlayManager != null) {
                        voicePlayManager.pause();
                    }

                    break;
                case "stopVoice":
                    if (voicePlayManager != null) {
                        voicePlayManager.stop();
                    }
                    break;
                case "getCurrentTime":
                    if (voicePlayManager != null) {
                        // The value is not returned here. It arrives later through the
                        // onVoiceCurrentTime callback with the same id.
                        voicePlayManager.getCurrentTime(data.optString("id"));

                    }
                    break;
                case "getVoiceDuration":
                    DurationTask durationTask = new DurationTask(data.optString("url"), data.optString("id"), new DurationTask.DurationCallback() {
                        @Override
                        public void onDuration(String id, long duration) {
                            invokeJs("onUxVoiceDuration", id, duration);
                        }
                    });
                    // The duration is measured on the IO pool, away from the bridge thread. It is
                    // sent through onUxVoiceDuration with the id and is not converted by
                    // millisToSeconds.
                    ThreadUtils.getIoPool().execute(durationTask);
                    break;
                case "playVoiceSetRate":
                    if (data.has("type")) {
                        String playType = data.optString("type");
                        // Only type 1 changes the speed, and only on API 23 or newer. An older
                        // device gets a toast, and any other type does nothing.
                        if (!ResUtils.isEmpty(playType) && "1".equals(playType)) {
                            if (Build.VERSION.SDK_INT >= 23) {
                                if (voicePlayManager != null && data.has("rate")) {
                                    String rate = data.optString("rate", "1.0");
                                    // A missing or empty rate gives 1.0. The speed is written to
                                    // the shared static field that onDestroy resets to 1.
                                    PlayerConstants.CURRENT_PLAYBACK_SPEED = ResUtils.isEmpty(rate) ? 1.0f : Float.parseFloat(rate);
                                    PlayerConstants.IS_PLAY_BACK = true;
                                    // Requires an earlier playVoice, since voicePlayManager must
                                    // exist. The last voiceUrl and loop flag are replayed with -1
                                    // as the start time, while the id comes from this message.
                                    voicePlayManager.play(!"0".equals(loopPlayFlag), UserInfoUtils.getAccessToken(), data.optString("id"), voiceUrl, -1);
                                }
                            } else {
                                ToastUtils.showShort("当前系统不支持该功能");
                            }
                        }
                    }
                    break;
                case "playBgm":
                    if (bgmPlayManager == null) {
                        bgmPlayManager = new AudioPlayManager(activity, true);
                        bgmPlayManager.setAudioPlayListener(new AudioPlayerCallback() {
                            @Override
                            public void onPlayStart(String id) {
                                Logger.debug("playBgm::onPlayStart:" + id);
                                invokeJs("onBgmPlayStatus", id, 1);
                            }

                            @Override
                            public void onPlayVoicePause(String id) {
                                Logger.debug("playBgm::onPlayVoicePause:" + id);
                                invokeJs("onBgmPause", id, null);
                            }

                            @Override
                            public void onPlayVoiceStop(String id) {
                                Logger.debug("playBgm::onPlayVoiceStop:" + id);
                                invokeJs("onBgmPlayEnd", id, null);
                            }

                            @Override
                            public void onPlayEnd(String id) {
                                Logger.debug("playBgm::onPlayEnd:" + id);

                                invokeJs("onBgmPlayEnd", id, null);
                            }

                            @Override
                            public void onPlayError(String id, String error) {
                                Logger.debug("playBgm::onPlayError:" + id);
                                ToastUtils.showShort("播放失败：" + error);
                                invokeJs("onBgmPlayStatus", id, -1);
                            }

                            @Override
                            public void onVoiceTimeUpdate(String id, int currentSongTime) {
                                Logger.debug("playBgm::onVoiceTimeUpdate:" + currentSongTime);

                                invokeJs("onBgmTimeupdate", id, millisToSeconds(currentSongTime));
                            }

                            @Override
                            public void onVoiceDuration(String id, int currentSongTime) {
                                Logger.debug("playBgm::onVoiceDuration:" + currentSongTime);

                                invokeJs("onBgmDuration", id, millisToSeconds(currentSongTime));
                            }

                            @Override
                            public void onVoiceCurrentTime(String id, int currentTime) {
                                // Current-time reports for background music are only logged. No
                                // page function receives them.
                                Logger.debug("playBgm::onVoiceCurrentTime:id:" + id + ",time::" + currentTime);
                            }
                        });

                    }
                    String bgmLooPlayFlag = data.optString("loopPlay", "0");
                    // Background music always starts with -1 as the start time. loopPlay follows
                    // the same default-0 rule as playVoice.
                    bgmPlayManager.play(!"0".equals(bgmLooPlayFlag), UserInfoUtils.getAccessToken(), data.optString("id"), data.optString("url"), -1);

                    break;
                case "pauseBgm":
                    if (bgmPlayManager != null) {
                        bgmPlayManager.pause();
                    }
                    break;
                case "stopBgm":
                    if (bgmPlayManager != null) {
                        bgmPlayManager.stop();
                    }
                    break;
                case "chooseImage":
                    data.optString("sizeType");
                    String sourceType = data.optString("sourceType");
                    int titleId;
                    int descId;
                    String[] permissionList;
                    // Camera permission is asked for only when sourceType contains camera and not
                    // album. For example, camera asks for the camera, while album,camera or an
                    // empty value asks for storage.
                    if (!TextUtils.isEmpty(sourceType) && sourceType.contains("camera") && !sourceType.contains("album")) {
                        titleId = R.string.permission_picture_for_camera;
                        descId = R.string.permission_picture_for_camera_deny;
                        permissionList = PermissionLists.cameraPermissions;
                    } else {
                        titleId = R.string.permission_storage_for_image;
                        descId = R.string.permission_storage_for_image_deny;
                        permissionList = PermissionLists.readStoragePermissions;
                    }
                    PermissionHelper.getInstance().requestPermissionsWithTitleIds(activity, permissionList, titleId, descId, new PermissionHelper.PermissionResultListener() {
                        @Override
                        public void onGrant() {
                            ImagePicker helper = new ImagePicker(activity, new ImagePicker.ChooseCallback() {
                                @Override
                                public void onChosen(String filePath) {
                                    AppLogger2.error("chooseImage:" + filePath);
                                    invokeJs("onUxChoosedImage", filePath, null);
                                }

                                @Override
                                public void onCancel() {
                                    // A cancel is reported through the same function with an empty
                                    // path. An empty path is how the page recognises no choice.
                                    invokeJs("onUxChoosedImage", "", null);
                                }
                            });
                            helper.pick(data);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    break;
                case "previewImage":
                    // previewImage is accepted but does nothing and sends no reply.
                    break;
                case "chooseVideo":
                    PermissionHelper.getInstance().requestPermissionsWithTitleIds(activity, PermissionLists.readStoragePermissions, R.string.permission_storage_for_video, R.string.permission_storage_for_video_deny, new PermissionHelper.PermissionResultListener() {
                        @Override
                        public void onGrant() {
                            // chooseVideo and startVideoRecord both use VideoChooseListener. Both
                            // report through onUxChoosedVideo.
                            VideoPicker helper = new VideoPicker(activity, new VideoChooseListener());
                            helper.chooseVideo(data);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });
                    break;
                case "startVideoRecord":
                    // Video recording uses cameraPermissionsAlt, a different list from the one
                    // chooseImage uses for the camera.
                    PermissionHelper.getInstance().requestPermissionsWithTitleIds(activity, PermissionLists.cameraPermissionsAlt, R.string.permission_picture_for_camera_video, R.string.permission_picture_for_camera_video_deny, new PermissionHelper.PermissionResultListener() {
                        @Override
                        public void onGrant() {
                            VideoPicker helper = new VideoPicker(activity, new VideoChooseListener());
                            helper.recordVideo(data);
                        }

                        @Override
                        public void onDenied() {
                        }
                    });

                    break;
                case "setProgressBarStatus":
                    String status1 = data.optString("status");
                    if (windowCallback != null) {
                        windowCallback.setZoomEnabled("1".equals(status1));
                    }
                    break;
                case "openFullScreenWindow":
                    if (ClickGuard.isThrottled(500, "fullscreenWindow")) {
                        return;
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", data.optString("url"));
                    // Windows opened this way always have showHeader set to false, whatever the
                    // page sends.
                    bundle2.putBoolean("showHeader", false);
                    WebNavigator.getInstance().openH5Web(activity, bundle2);
                    break;
                case "saveImage":
                    String saveUrl = data.optString("url");
                    // A new SaveImageHandler is created on the UI thread for every request, with
                    // the url read beforehand.
                    activity.runOnUiThread(() -> {
                        SaveImageHandler handler = new SaveImageHandler();
                        handler.requestSavePermission(activity, saveUrl);
                    });
                    break;
                default:
                    AppLogger2.error("unknown js-sdk api.");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * An inner class, so its callbacks can reach invokeJs. A cancel is reported through the same
     * function as a result, with an empty path.
     */
    public class VideoChooseListener implements VideoPicker.VideoPickerCallback {

        @Override
        public void onResult(String videoPath) {

            invokeJs("onUxChoosedVideo", videoPath, null);
        }

        @Override
        public void onCancel() {
            invokeJs("onUxChoosedVideo", "", null);
        }
    }

    /**
     * Tags each payment result with the pay type that started it. Only a result of 0 additionally
     * posts the order id on lb_key_pay_resp.
     */
    public class PayResultCallback implements PayResultListener {
        public String payType;
        public String orderId;

        public PayResultCallback(String payType, String orderId) {
            this.payType = payType;
            this.orderId = orderId;
        }

        @Override
        public void onResult(String result) {
            try {
                JSONObject invokeObj = new JSONObject();
                invokeObj.put("payType", payType);
                // errCode is the raw result string from the payment helper, passed through
                // unchanged.
                invokeObj.put("errCode", result);
                AppLogger2.error("onPayResp：" + invokeObj.toString());
                invokeJs("onPayResp", invokeObj);
                if (TextUtils.equals("0", result)) {
                    LiveBus.get("lb_key_pay_resp", String.class).post(orderId);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The host forwards its activity results here. Only app.push3.ShareHelper receives them,
     * together with the activity.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        app.push3.ShareHelper.handleActivityResult(activity,requestCode,resultCode,data);
    }

    /**
     * Repeats within 500 ms are dropped. A screenMode greater than 0 always hides the header;
     * otherwise the header is hidden only when showHeader is exactly 0. For example, screenMode 2
     * hides it and abc parses to 0. selfCache is true only when loadingMode is 1. After the open
     * request, a should_pause_play broadcast is sent.
     */
    private void openWindow(JSONObject data) {
        if (ClickGuard.isThrottled(500, "window")) {
            return;
        }
        Bundle bundle1 = new Bundle();
        bundle1.putString("url", data.optString("url"));
        bundle1.putString("title", data.optString("title"));
        bundle1.putString("showXKCPCloseView", data.optString("showXKCPCloseView"));
        String showHeader = data.optString("showHeader");
        String mode = data.optString("screenMode", "0");
        int screenMode = 0;
        try {
            // A non-numeric screenMode is logged and left at 0, so the header then follows
            // showHeader.
            screenMode = Integer.parseInt(mode);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        bundle1.putInt("screenMode", screenMode);
        if (screenMode > 0) {
            bundle1.putBoolean("showHeader", false);
        } else {
            bundle1.putBoolean("showHeader", !"0".equals(showHeader));
        }
        String screenOrientation = data.optString("screenOrientation", "0");
        bundle1.putString("screenOrientation", screenOrientation);
        String landscape = data.optString("landscape", "0");
        bundle1.putString("landscape", landscape);
        String loadingMode = data.optString("loadingMode", "0");
        bundle1.putString("loadingMode", loadingMode);
        // 缓存
        bundle1.putBoolean("selfCache", "1".equals(loadingMode));
        String openNoAnim = data.optString("openNoAnim");
        bundle1.putString("openNoAnim", openNoAnim);
        WebNavigator.getInstance().openCommonWeb(activity, bundle1);
        // 禁止播放器音乐播放
        Intent intentPause = new Intent("should_pause_play");
        // The broadcast is sent every time openWindow gets past the throttle, whether or not
        // anything is playing.
        BroadcastUtils.sendPermittedBroadcast(activity, intentPause);
    }

    public void setWindowCallback(WebViewCallback windowCallback) {
        this.windowCallback = windowCallback;
    }

    public void setViewPagerCallback(LocationCallback viewPagerCallback) {
        this.viewPagerCallback = viewPagerCallback;
    }

    public void setJsCallback(JsBridge jsCallback) {
        this.jsCallback = jsCallback;
        // Every non-null bridge gets the default events stu_main, page_resume and page_pause
        // registered. The constructor that takes a bridge skips this step.
        if (jsCallback != null) {
            jsCallback.registerEvents("stu_main,page_resume,page_pause");

        }
    }

    public void shareContent(final String platform, ShareExtra shareExtra, boolean forSelf) {
        // platform must not be null. The value 5 goes to the class picker with the forSelf flag.
        // Any other value fills ShareKit parameters from shareExtra and shares by that platform
        // id.
        if (platform.equals("5")) {
            app.content.ShareHelper.shareToClassPicker(activity, shareExtra, forSelf, new app.content.ShareHelper.ShareCallback() {
                @Override
                public void onShareSuccess() {
                    // The class picker replies with the requested platform. The ShareKit path
                    // below replies with the type its listener reports.
                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + platform + "','" + CODE_SUCCESS + "')");
                }

                @Override
                public void onShareFailure() {
                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + platform + "','" + CODE_FAILURE + "')");
                }
            });
        } else {
            ShareKit.ShareParams shareParams = new ShareKit.ShareParams(activity);
            shareParams.setPlatformId(String.valueOf(platform));
            shareParams.setUrl(shareExtra.getPageUrl());
            shareParams.setShareType(String.valueOf(shareExtra.getType()));
            shareParams.setThumbUrl(shareExtra.getIconUrl());
            shareParams.setShareTitle(shareExtra.getSharetitle());
            shareParams.setShareDescription(shareExtra.getDesc());
            app.push3.ShareHelper.shareByType(activity, platform, shareParams, new ShareKit.StringShareListener() {
                @Override
                public void onError(String type, Throwable error) {
                    Logger.debug("webShare onError" + type);
                    // An error with no message shows a toast with empty text. The failure status
                    // is still sent to the page.
                    activity.runOnUiThread(() -> ToastUtils.showShort(TextUtils.isEmpty(error.getMessage()) ? "" : error.getMessage()));

                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + type + "','" + CODE_FAILURE + "')");
                }

                @Override
                public void onCancel(String type) {
                    Logger.debug("webShare onCancel" + type);
                    activity.runOnUiThread(() -> ToastUtils.showShort(activity.getString(R.string.web_cancel_share)));
                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + type + "','" + CODE_CANCEL + "')");
                }

                @Override
                public void onComplete(String type) {
                    Logger.debug("webShare onSucceed" + type);
                    jsCallback.evaluateJs("javascript:onUxSharedReq('" + type + "','" + CODE_SUCCESS + "')");
                }
            });
        }
    }

    /**
     * The bridge a speech evaluation result is sent back through.
     */
    public class EvalContext {
        /**
         * Captures the enclosing bridge, so code holding an EvalContext can pass it to
         * invokeJsFrom.
         */
        public final UxinJsCore jsCore = UxinJsCore.this;
    }

    /**
     * Calls the page function of the given bridge with the parameters (see invokeJs).
     */
    public static void invokeJsFrom(UxinJsCore jsCore, String funcName, Object[] params) {
        // A static entry point that lets code outside this class reach the private invokeJs. The
        // same rule applies: replies are dropped while the bridge has no jsCallback.
        jsCore.invokeJs(funcName, params);
    }

}
