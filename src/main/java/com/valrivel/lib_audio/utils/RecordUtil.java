/*
 * Holds one shared recording config and result listener, and routes start, pause, resume and stop
 * to one of two recorders by format. AMR and MP3 go to MediaRecordFunc; WAV and PCM go to
 * RecordManager. setRecordConfig and setRecordListener must be called before startRecord, which
 * otherwise logs and returns. pauseRecord, resumeRecord and stopRecord read the format from the
 * config without a null check, so they need it set too. startRecord stops whichever recorder is
 * running, requests the audio permission and starts recording only inside the grant callback.
 */
package com.valrivel.lib_audio.utils;

import android.app.Activity;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.audio.record.MediaRecordFunc;
import com.valrivel.lib_audio.audio.record.RecordHelper;
import com.valrivel.lib_audio.audio.record.RecordManager;
import com.valrivel.lib_audio.listener.IRecordListener;

import app.permission.PermissionHelper;
import app.permission.PermissionLists;

import app.log.Logger;

public class RecordUtil {
    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    public volatile static RecordUtil INSTANCE;

    public RecordConfig mRecordConfig;
    public IRecordListener mRecordListener;
    public static final String TAG = "RecordUtil";

    public static RecordUtil getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // instances.
        if (INSTANCE == null) {
            synchronized (RecordUtil.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RecordUtil();
                }
            }
        }
        return INSTANCE;
    }

    public RecordConfig getRecordConfig() {
        return mRecordConfig;
    }

    public boolean isRecording() {
        // With no config set, the state is read from RecordManager rather than MediaRecordFunc.
        if (mRecordConfig != null && (mRecordConfig.getFormat() == RecordConfig.RecordFormat.AMR || mRecordConfig.getFormat() == RecordConfig.RecordFormat.MP3)) {
            return MediaRecordFunc.getInstance().isRecording();
        } else {
            return RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING;
        }
    }

    /**
     * 暂停录音
     */
    public void pauseRecord() {
        if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.AMR || mRecordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            MediaRecordFunc.getInstance().pause();
        } else if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.WAV || mRecordConfig.getFormat() == RecordConfig.RecordFormat.PCM) {
            RecordManager.getInstance().pause();
        }
    }

    /**
     * 继续录音
     */
    public void resumeRecord() {
        // Only WAV and PCM are resumed here; for AMR and MP3 the call does nothing.
        if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.WAV || mRecordConfig.getFormat() == RecordConfig.RecordFormat.PCM) {
            RecordManager.getInstance().resume();
        }
    }

    public void setRecordConfig(RecordConfig config) {
        this.mRecordConfig = config;
    }

    public void setRecordListener(IRecordListener mListener) {
        this.mRecordListener = mListener;
    }

    public void startRecord(Activity activity) {
        if (mRecordConfig == null || mRecordListener == null) {
            Logger.log("RecordConfig and RecordLister is need");
            return;
        }
        // Both recorders are checked whatever the new format is, so a session left running in
        // either one is stopped before a new one begins.
        if (MediaRecordFunc.getInstance().isRecording()) {
            MediaRecordFunc.getInstance().stop();
        }
        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
            RecordManager.getInstance().stop();
        }
        // Recording starts asynchronously in onGrant; on denial only a log line is written and the
        // listener is not called.
        PermissionHelper.getInstance().checkAndRequestPermissions(activity, PermissionLists.recordAudioPermissions, true, new PermissionHelper.PermissionResultListener() {
            @Override
            public void onDenied() {
                Logger.log("权限被拒");
            }

            @Override
            public void onGrant() {
                // Runs on every grant, before either recorder is configured or started.
                mRecordConfig.setSandBoxDir(activity);
                if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.AMR) {
                    MediaRecordFunc.getInstance().setRecordConfig(activity, mRecordConfig);
                    MediaRecordFunc.getInstance().startRecordAndFile(RecordConfig.getAMRFilePath(), mRecordListener);
                } else if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
                    MediaRecordFunc.getInstance().setRecordConfig(activity, mRecordConfig);
                    // MP3 takes the same MediaRecordFunc path as AMR but writes to the file path
                    // from getAACFilePath.
                    MediaRecordFunc.getInstance().startRecordAndFile(RecordConfig.getAACFilePath(), mRecordListener);
                } else if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.WAV) {
                    // WAV and PCM share RecordManager, so the format is switched and the listener
                    // set again on every start.
                    RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.WAV);
                    RecordManager.getInstance().setRecordResultListener(mRecordListener);
                    RecordManager.getInstance().start();
                } else if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.PCM) {
                    RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.PCM);
                    RecordManager.getInstance().setRecordResultListener(mRecordListener);
                    RecordManager.getInstance().start();
                }
            }
        });
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        // A format outside the four handled ones leaves both recorders untouched.
        if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.AMR || mRecordConfig.getFormat() == RecordConfig.RecordFormat.MP3) {
            MediaRecordFunc.getInstance().stop();
        } else if (mRecordConfig.getFormat() == RecordConfig.RecordFormat.WAV || mRecordConfig.getFormat() == RecordConfig.RecordFormat.PCM) {
            RecordManager.getInstance().stop();
        }
    }
}
