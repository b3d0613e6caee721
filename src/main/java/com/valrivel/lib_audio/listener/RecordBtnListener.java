package com.valrivel.lib_audio.listener;

/**
 * Touches on the press-to-talk button: down, slid up to cancel, back to normal, and up.
 */
public interface RecordBtnListener {

    void onActionDown();

    void onActionMove();

    void onActionNormal();

    void onActionUp();
}
