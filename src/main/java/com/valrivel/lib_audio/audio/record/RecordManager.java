/*
 * Holds one shared RecordHelper together with the config and listener it records with, and hands
 * start, pause, resume and stop straight to it. init must run before start so the config has its
 * storage directory.
 */
package com.valrivel.lib_audio.audio.record;

import android.app.Application;

import com.valrivel.lib_audio.audio.config.RecordConfig;
import com.valrivel.lib_audio.listener.IRecordListener;

/**
 * The WAV and PCM recorder (RecordHelper) behind one instance: its config, format and listener.
 */
public class RecordManager {
    /**
     * volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * instance.
     */
    public static volatile RecordManager INSTANCE;

    public Application context;
    public RecordConfig recordConfig = new RecordConfig();
    public IRecordListener recordListener;
    public final RecordHelper recordHelper = new RecordHelper();

    public static RecordManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RecordManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager.
                if (INSTANCE == null) {
                    INSTANCE = new RecordManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Keeps the application and puts the record directory in its storage.
     */
    public void init(Application application) {
        this.context = application;
        recordConfig.setSandBoxDir(application);
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public void setRecordResultListener(IRecordListener listener) {
        this.recordListener = listener;
    }

    public RecordHelper.RecordState getState() {
        return recordHelper.getState();
    }

    public void start() {
        // The listener is passed by value here, so setting a new one later reaches only the next
        // start.
        recordHelper.start(recordConfig, recordListener);
    }

    public void pause() {
        recordHelper.pause();
    }

    public void resume() {
        recordHelper.resume();
    }

    public void stop() {
        recordHelper.stop();
    }
}
