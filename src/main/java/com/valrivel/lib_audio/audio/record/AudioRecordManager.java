/*
 * Drives audio recording for an Activity through the shared RecordUtil singleton and reports each
 * finished recording as one reused AudioRecordResult passed to a RecordCallBack. The constructor
 * configures the recorder for the chosen format and registers the stop and error listener. start
 * resets the result, keeps the screen lit and begins recording on the UI thread. stop or
 * stop(boolean) clears the screen-light setting and ends recording, after which the listener fills
 * in path, duration and size. Because listener and config live on singletons, constructing another
 * manager replaces this one's listener.
 */
package com.valrivel.lib_audio.audio.record;

import android.app.Activity;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.callback.RecordCallBack;
import com.valrivel.lib_audio.entity.AudioRecordResult;
import com.valrivel.lib_audio.listener.IRecordListener;
import com.valrivel.lib_audio.utils.RecordUtil;
import com.valrivel.lib_audio.utils.ScreenUtil;

import java.io.File;

import app.log.Logger;

public class AudioRecordManager {
    public Activity mContext;
    /**
     * Set only by stop(boolean) and read by getStopStatus; plain stop leaves the last value
     * unchanged.
     */
    public boolean isAbNormalStop;
    public RecordConfig.RecordFormat recordFormat;
    /**
     * One result object reused across recordings: start clears path and size, and the stop
     * listener overwrites them.
     */
    public AudioRecordResult mResult;
    public RecordCallBack mCallback;
    public static final String TAG = "AudioRecordManager";

    public AudioRecordManager(Activity mContext) {
        // Defaults the format to AMR.
        this(mContext, RecordConfig.RecordFormat.AMR);
    }

    public AudioRecordManager(Activity mContext, RecordConfig.RecordFormat recordFormat) {
        this.mContext = mContext;
        this.recordFormat = recordFormat;
        initRecordConfig();
    }

    private void initRecordConfig() {
        // Initialised with the application context rather than the activity itself.
        RecordManager.getInstance().init(mContext.getApplication());
        RecordConfig config = RecordConfigHelp.getRecordConfig(this.recordFormat);
        // Default max time for every manager; start(int) overrides it only with a positive value.
        config.setMaxTime(900L);

        RecordUtil.getInstance().setRecordConfig(config);
        RecordUtil.getInstance().setRecordListener(new IRecordListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onDb(double db) {

            }

            @Override
            public void onRecordedTime(long time) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop(String filePath, long time) {
                Logger.debug("filePath:" + filePath + ",时长：" + time);
                // mResult is read when the callback fires, not when the listener is created, so it
                // has already been set by the null check at the end of this method.
                mResult.setPath(filePath);
                mResult.setDuration(time);
                File file = new File(filePath);
                // If the file is missing, size keeps the 0 that start set.
                if (file.exists()) {
                    mResult.setSize(file.length());
                }
                if (mCallback != null) {
                    mCallback.onSuccess(mResult);
                }

            }

            @Override
            public void onError(String error) {
                if (mCallback != null) {
                    mCallback.onError(error);
                }
            }
        });
        if (mResult == null) {
            mResult = new AudioRecordResult();
        }
    }

    public void addRecordListener(RecordCallBack callback) {
        mCallback = callback;
    }
    public int getStopStatus(){
        // Returns 0 after stop(true), and 1 after stop(false) or when stop(boolean) was never
        // called.
        return isAbNormalStop?0:1;
    }

    public void start() {
        //禁止录音的时候锁屏
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtil.setScreenLight(mContext, true);
            }
        });
        // Type comes from the format fixed at construction; path and size are cleared so values
        // from the previous recording are not kept.
        mResult.setType(RecordConfigHelp.getRecordType(recordFormat));
        mResult.setPath("");
        mResult.setSize(0L);
        if(mContext != null)
        {
            // Posted after the screen-light runnable, so it runs after that runnable on the UI
            // thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RecordUtil.getInstance().startRecord(mContext);
                }
            });
        }

    }

    public void pause() {

        RecordUtil.getInstance().pauseRecord();
    }

    public void resume() {
        RecordUtil.getInstance().resumeRecord();
    }

    public void stop() {
        //解锁屏幕
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtil.setScreenLight(mContext, false);
            }
        });
        RecordUtil.getInstance().stopRecord();
    }

    public void start(int maxTime) {
        // A value of zero or less keeps the configured max time. For example, start(60) sets it to
        // 60 before starting, while start(0) leaves it unchanged.
        if (maxTime > 0) {
            RecordConfig config = RecordUtil.getInstance().getRecordConfig();
            config.setMaxTime(maxTime);
            RecordUtil.getInstance().setRecordConfig(config);
        }
        start();
    }


    public void stop(boolean isAbNormalStop) {
        //解锁屏幕
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtil.setScreenLight(mContext, false);
            }
        });
        // Stored before stopRecord, so getStopStatus already reflects it when the stop listener
        // reports the result.
        this.isAbNormalStop=isAbNormalStop;
        RecordUtil.getInstance().stopRecord();
    }
}
