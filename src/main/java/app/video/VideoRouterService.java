/*
 * Implements VideoLauncher as a routed service that reports viewing data and shows a success
 * popup. startPlayback and launchWithExtra each send a report through UbiDataReporter, run the
 * request on a new thread and handle the reply on the Android main thread. A reply whose result is
 * "1" either posts the returned count on LiveBus or shows the popup via showSuccessPop. openVideo
 * only hands a base URL to UbiDataReporter through a static call, and openVideoWithCallback shows
 * the same popup directly and forwards its dismissal to an ExtraData callback.
 */
package app.video;

import android.content.Context;

import com.valrivel.lib_base.bean.UbiApiResult;
import com.valrivel.lib_base.bean.VideoExtraInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.module_video.widget.UbiSuccessPop;

import app.log.Logger;
import app.report.UbiDataReporter;
import util.SpUtils;

import ui.VideoLauncher;

import io.reactivex.Observer;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import com.alibaba.android.arouter.facade.annotation.Route;

import callback.ExtraData;

/**
 * Registers this service with ARouter under "/router_module_video/service_video", so callers can
 * look it up by path instead of constructing it.
 */
@Route(path = "/router_module_video/service_video")
public class VideoRouterService implements VideoLauncher {

    /**
     * Parses count and shows a popup with the given title, passing 3 and 0 as the last numeric
     * arguments and no dismissal listener. A null context returns at once; a null or non-numeric
     * count, e.g. "12a", throws NumberFormatException, which is caught and printed, so nothing is
     * shown.
     */
    public static void showSuccessPop(Context context, String count, String title) {
        if (context == null) {
            return;
        }
        try {
            int videoCount = Integer.valueOf(count);
            // isDestroyOnDismiss(true) has XPopup discard the popup once it closes, so each call
            // builds a fresh one.
            new XPopup.Builder(context).isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .asCustom(new UbiSuccessPop(context, title,
                            videoCount,
                            3,
                            0,
                            null)).show();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; the service has no fields to set up.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void openVideo(String url) {
        // Plays nothing; url only becomes the base URL on UbiDataReporter.
        UbiDataReporter.setBaseUrl(url);
    }

    @Override
    public void startPlayback(Context context, final String tag,
                              String ubiId,
                              String ubiSchoolId,
                              String ubiClassId,
                              String ubiSendTime,
                              String ubiUserId,
                              String ubiNickName,
                              int ubiTotal,
                              String ubiStatus,
                              int ubiScore,
                              final boolean isSignUp) {
        // Sends the nine report fields; subscribeOn runs the request on a new thread while
        // observeOn delivers onNext, onError and onComplete on the main thread, where popups may
        // be shown. tag and isSignUp are final so the anonymous observer can read them.
        UbiDataReporter.reportUbiData(
                ubiId,
                ubiSchoolId,
                ubiClassId,
                ubiSendTime,
                ubiUserId,
                ubiNickName,
                ubiTotal,
                ubiStatus,
                ubiScore)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@org.jetbrains.annotations.NotNull io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(@org.jetbrains.annotations.NotNull Object o) {
                        Logger.log(tag + ":onNext");
                        // The raw Observer hands back Object, so the reply is cast to
                        // UbiApiResult; a reply of any other type throws ClassCastException here.
                        UbiApiResult ubiApiResult = (UbiApiResult) o;
                        Logger.log(tag + ":onNext:" + ubiApiResult.getAd() + ","
                                + ubiApiResult.getResult() + ","
                                + ubiApiResult.getCount() + ","
                                + ubiApiResult.getInfo());

                        // Only a result equal to "1" counts as success; any other value is
                        // ignored, and a null result throws NullPointerException on equals.
                        if (ubiApiResult.getResult().equals("1")) {
                            if (isSignUp) {
                                // For sign-up, no popup appears: the count goes out as a String on
                                // LiveBus key "lb_key_uber_sign_count_get" with postDelay of 100L,
                                // leaving display to whoever observes that key.
                                LiveBus.get("lb_key_uber_sign_count_get", String.class)
                                        .postDelay(String.valueOf(ubiApiResult.getCount()), 100L);
                            } else {
                                // Otherwise the registration popup shows the returned count, and
                                // "sp_register_success" is then stored as false.
                                showSuccessPop(context, ubiApiResult.getCount(), "恭喜注册完成");
                                SpUtils.putBoolean("sp_register_success", false);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.log(tag + ":onComplete");
                    }

                    @Override
                    public void onError(@org.jetbrains.annotations.NotNull Throwable e) {
                        // Errors are only logged with the tag; the user sees no popup.
                        Logger.log(tag + ":onError");
                    }
                });
    }

    /**
     * Reports a video play from info in the same thread arrangement as startPlayback and, on a "1"
     * result, shows the learning-complete popup; unlike startPlayback, nothing is logged and
     * errors are dropped.
     */
    @Override
    public void launchWithExtra(final Context context, VideoExtraInfo info) {
        // The try only catches exceptions thrown while setting up the subscription; a failed
        // request goes to onError, which does nothing.
        try {
            UbiDataReporter.reportVideoPlay(info).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                    subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).
                    subscribe(new Observer() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                        }

                        @Override
                        public void onNext(Object o) {
                            UbiApiResult ubiApiResult = (UbiApiResult) o;
                            if (ubiApiResult.getResult().equals("1")) {
                                showSuccessPop(context, ubiApiResult.getCount(), "恭喜学习完成");

                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the popup directly with the caller's text, count, playCount and gravity rather than a
     * report reply; unlike showSuccessPop, context is not checked here.
     */
    @Override
    public void openVideoWithCallback(Context context,
                                      String text,
                                      int count,
                                      int playCount,
                                      int gravity,
                                      final ExtraData extraData) {

        new XPopup.Builder(context).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .asCustom(new UbiSuccessPop(context, text,
                        count,
                        playCount,
                        gravity,
                        new UbiSuccessPop.UbiSuccessPopListener() {
                            @Override
                            public void onDismissed() {
                                // Dismissal is forwarded to extraData only when one was given;
                                // with null the popup simply closes.
                                if (extraData != null) {
                                    extraData.dismiss();
                                }
                            }
                        })).show();
    }
}
