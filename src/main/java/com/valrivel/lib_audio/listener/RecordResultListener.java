package com.valrivel.lib_audio.listener;

/**
 * Result of a press-to-talk recording: the file and its seconds, a cancel, or an error.
 */
public interface RecordResultListener {

    void onComplete(String filePath, long recordTime);

    void onCancle();

    void onError(String msg);
}
