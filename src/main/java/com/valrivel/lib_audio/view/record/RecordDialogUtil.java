/*
 * Runs press-and-hold voice recording on a button and shows ChatDetailVoiceDialog while the finger
 * is down. The constructor attaches VoiceTouchListener. With the audio permission, a press shows
 * the dialog and posts the start of an AMR recording, sliding far enough up marks the recording as
 * cancelled, and a release or cancel stops it. Callbacks from the RecordUtil singleton update the
 * dialog and report to RecordResultListener either a cancel, after deleting the file, or a
 * finished file. The touch handler and those callbacks share isActionUp and isCancel.
 */
package com.valrivel.lib_audio.view.record;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.listener.IRecordListener;
import com.valrivel.lib_audio.listener.RecordBtnListener;
import com.valrivel.lib_audio.listener.RecordResultListener;
import com.valrivel.lib_audio.utils.FileUtils;
import com.valrivel.lib_audio.utils.LogUtil;
import com.valrivel.lib_audio.utils.PermissionUtil;
import com.valrivel.lib_audio.utils.RecordUtil;
import com.valrivel.lib_audio.utils.ViewUtil;

import app.log.Logger;

/**
 * 按住按钮录制 amr 语音，并显示录音对话框
 */
public class RecordDialogUtil {
    public static final String TAG = "RecordDialogUtil";
    public ChatDetailVoiceDialog voiceDialog;
    /**
     * Read by onStop: true deletes the recorded file and reports a cancel, false reports the file
     * as complete.
     */
    public boolean isCancel;
    public RecordBtnListener mOnRecordBtnListener;
    public RecordResultListener mOnRecordListener;
    /**
     * Starts true, becomes false on a press and true again on release or cancel. A volume callback
     * that sees it true stops the recording.
     */
    public boolean isActionUp = true;
    public Activity mCtx;
    public View btnVoice;

    public RecordDialogUtil(Activity activity, View view) {
        btnVoice = view;
        mCtx = activity;
        voiceDialog = new ChatDetailVoiceDialog(mCtx);
        if (btnVoice != null) {
            btnVoice.setOnTouchListener(new VoiceTouchListener());
        }
    }

    /**
     * Picks one of five images by volume: below 20 gives chat_record_02, 20 to below 100 gives 04,
     * 100 to below 500 gives 08, 500 to below 1000 gives 11, and 1000 or more gives 14. For
     * example, 350 shows chat_record_08. A NaN volume matches no branch and leaves the image
     * unchanged.
     */
    public static void setDialogImage(ImageView mImage, double volume) {
        if (volume < 10) {
            mImage.setImageResource(R.mipmap.chat_record_02);
        } else if (volume >= 10 && volume < 20) {
            mImage.setImageResource(R.mipmap.chat_record_02);
        } else if (volume >= 20 && volume < 40) {
            mImage.setImageResource(R.mipmap.chat_record_04);
        } else if (volume >= 40 && volume < 80) {
            mImage.setImageResource(R.mipmap.chat_record_04);
        } else if (volume >= 80 && volume < 100) {
            mImage.setImageResource(R.mipmap.chat_record_04);
        } else if (volume >= 100 && volume < 200) {
            mImage.setImageResource(R.mipmap.chat_record_08);
        } else if (volume >= 200 && volume < 300) {
            mImage.setImageResource(R.mipmap.chat_record_08);
        } else if (volume >= 300 && volume < 500) {
            mImage.setImageResource(R.mipmap.chat_record_08);
        } else if (volume >= 500 && volume < 600) {
            mImage.setImageResource(R.mipmap.chat_record_11);
        } else if (volume >= 600 && volume < 700) {
            mImage.setImageResource(R.mipmap.chat_record_11);
        } else if (volume >= 700 && volume < 1000) {
            mImage.setImageResource(R.mipmap.chat_record_11);
        } else if (volume >= 1000 && volume < 6000) {
            mImage.setImageResource(R.mipmap.chat_record_14);
        } else if (volume >= 6000 && volume < 10000) {
            mImage.setImageResource(R.mipmap.chat_record_14);
        } else if (volume >= 10000) {
            mImage.setImageResource(R.mipmap.chat_record_14);
        }
    }

    /**
     * Shows the too-short message on the UI thread and disables the button for one second before a
     * handler re-enables it. While the button is disabled, Android does not pass its touches to
     * the OnTouchListener, so no new press can start in that time.
     */
    private void showTooShort() {
        mCtx.runOnUiThread(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                Toast.makeText(mCtx, "录音时长太短", 1000).show();
                btnVoice.setEnabled(false);
                btnVoice.setFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnVoice.setEnabled(true);
                        btnVoice.setFocusable(true);
                    }
                }, 1000);
            }
        });

    }

    /**
     * 录制 .amr文件
     */
    private void startRecordAmr() {
        // Each start re-applies the AMR config and replaces the singleton's listener, so callbacks
        // go to whichever instance started last. mRecordConfig is kept for the max-time check in
        // onStop.
        final RecordConfig mRecordConfig = RecordConfig.getAMRRecordConfig();
        RecordUtil.getInstance().setRecordConfig(mRecordConfig);
        RecordUtil.getInstance().setRecordListener(new IRecordListener() {
            @Override
            public void onDb(final double db) {
                Logger.debug("onDb:" + db);
                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Covers a release that lands before or during the start of recording: the
                        // next volume callback then stops the recording and closes the dialog
                        // instead of updating the image.
                        if (isActionUp) {
                            stopRecord();
                            voiceDialog.dismiss();
                        } else {
                            setDialogImage(voiceDialog.getDialogImgView(), db);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                Logger.debug("onError:" + msg);
                voiceDialog.dismiss();
                mOnRecordListener.onError(msg);
            }

            @Override
            public void onPause() {
                Logger.debug("onPause");
            }

            @Override
            public void onRecordedTime(final long time) {
                Logger.debug("onRecordedTime:" + time);
                mCtx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        voiceDialog.setRecordTime(time);
                    }
                });
            }

            @Override
            public void onStart() {
                Logger.debug("onStart");

            }

            @Override
            public void onStop(String filePath, final long recordTime) {
                Logger.debug("filePath:" + filePath + ",时长：" + recordTime);
                // isCancel is set by an upward slide, by a press shorter than one second, or by a
                // touch cancel.
                if (isCancel) {
                    FileUtils.deleteFile(filePath);
                    mOnRecordListener.onCancle();
                } else {
                    mOnRecordListener.onComplete(filePath, recordTime);
                }

                // Only a recording whose length equals the configured maximum closes the dialog
                // here and shows the limit message.
                if (recordTime == mRecordConfig.getMaxTime()) {
                    voiceDialog.dismiss();
                    mCtx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mCtx, "最大录音时长：" + recordTime + "秒", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        RecordUtil.getInstance().startRecord(mCtx);
    }

    /**
     * Guards on isRecording, so release, cancel and the volume callback can each call it when no
     * recording is in progress.
     */
    private void stopRecord() {
        if (RecordUtil.getInstance().isRecording()) {
            RecordUtil.getInstance().stopRecord();
        }
    }

    /**
     * mOnRecordBtnListener is called without a null check on touch events, so it must be set
     * before the first touch.
     */
    public void setRecordBtnLitener(RecordBtnListener onRecordBtnListener) {
        mOnRecordBtnListener = onRecordBtnListener;
    }

    /**
     * onError and onStop call this listener without a check, so it must be set before any
     * recording ends.
     */
    public void setmOnRecordListener(RecordResultListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    /**
     * Turns the button's touch events into recording steps. startY holds the press position that
     * slide distances are measured from.
     */
    public class VoiceTouchListener implements View.OnTouchListener {
        public float startY;
        public Handler handler = new Handler();
        /**
         * Recording starts through this runnable posted to handler, so a release under one second
         * can remove it with removeCallbacks if it has not run yet.
         */
        public Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // 启动录音
                startRecordAmr();
            }
        };
        public long startRecordTime;
        public long endRecordTime;

        private VoiceTouchListener() {
        }

        private boolean handleRecordEvent(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isActionUp = false;
                    isCancel = false;
                    if (mCtx instanceof Activity) {
                        startY = motionEvent.getY();
                        if (voiceDialog == null) {
                            voiceDialog = new ChatDetailVoiceDialog(mCtx);
                        }
                        voiceDialog.showVoiceDialog();
                        mOnRecordBtnListener.onActionDown();
                        handler.post(runnable);
                    }
                    startRecordTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Y is relative to the button, so sliding 60 pixels or more up from the press
                    // point enters the cancel state. For example, startY 120 and current Y 50 give
                    // -70, which cancels, while Y 80 gives -40 and returns to normal. Each move
                    // re-applies one of the two states, so sliding back down undoes the cancel.
                    if (motionEvent.getY() - startY <= -60) {
                        mOnRecordBtnListener.onActionMove();
                        isCancel = true;
                        Logger.debug("record::cancle");
                        voiceDialog.setDialogStatus(ChatDetailVoiceDialog.TOUCH_MOVE);
                    } else {
                        mOnRecordBtnListener.onActionNormal();
                        isCancel = false;
                        voiceDialog.setDialogStatus(ChatDetailVoiceDialog.TOUCH_NORMAL);
                        Logger.debug("record::normal");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    isActionUp = true;
                    mOnRecordBtnListener.onActionUp();
                    Logger.debug("record::up up");
                    if (voiceDialog != null) {
                        voiceDialog.dismiss();
                    }
                    endRecordTime = System.currentTimeMillis();
                    // A hold under 1000 ms is rejected. Pressing at 0 ms and releasing at 600 ms
                    // gives 600, so the too-short message shows and the pending start is dropped.
                    // Any recording that did start is stopped below and deleted in onStop.
                    if ((this.endRecordTime - this.startRecordTime) < 1000) {
                        showTooShort();
                        isCancel = true;
                        handler.removeCallbacks(runnable);
                    }
                    stopRecord();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isCancel = true;
                    isActionUp = true;
                    stopRecord();
                    mOnRecordBtnListener.onActionUp();
                    voiceDialog.dismiss();
                    Logger.debug("record::cancle");
                    break;
                default:
                    break;
            }
            return false;
        }

        private boolean processVioce(MotionEvent event) {
            boolean hasPermission = PermissionUtil.checkPermissionWithSpecial(mCtx, "android.permission.RECORD_AUDIO");
            LogUtil.logD("hasPermission::" + hasPermission);
            // Without the permission, only a press is diverted: it requests the permission, or
            // returns false on a fast repeat so the button does not take the gesture. Every other
            // event, and every event once the permission is granted, goes to handleRecordEvent.
            if (!hasPermission && event.getAction() == MotionEvent.ACTION_DOWN) {
                if (ViewUtil.isFastClick()) {
                    return false;
                }
                requestRecord();
            } else {
                handleRecordEvent(event);
            }
            // Returning true consumes the event, so the button keeps receiving the move, up and
            // cancel events of the same gesture.
            return true;
        }

        private void requestRecord() {
            LogUtil.logD("hasPermission::请求权限");
            PermissionUtil.requestRecordPermission(mCtx);
        }

        @Override
        @SuppressLint({"ClickableViewAccessibility"})
        public boolean onTouch(View v, MotionEvent event) {
            return processVioce(event);
        }
    }
}
