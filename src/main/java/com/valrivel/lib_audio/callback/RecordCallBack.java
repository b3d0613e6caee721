package com.valrivel.lib_audio.callback;

import com.valrivel.lib_audio.entity.AudioRecordResult;

/**
 * Outcome of one recording made through AudioRecordManager.
 */
public interface RecordCallBack {

    void onSuccess(AudioRecordResult result);

    void onError(String error);
}
