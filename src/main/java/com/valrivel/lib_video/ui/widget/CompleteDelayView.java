/*
 * Built in code with a fixed message, delay and callback given at construction. onPlayStateChanged
 * is the only state callback that acts: on completion it shows this view on top and starts a
 * countdown, and on any other state it hides the view and cancels the countdown. timer is the
 * shared state; startCountDown and cancelCountDown keep at most one countdown running.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when the video completes: the message and a countdown of delay seconds, then
 * OnDelayTimeCallBack.onTimeEnd. Leaving the completed state stops the countdown.
 */
public class CompleteDelayView extends FrameLayout implements IControlComponent {

    /**
     * Runs once the full delay has passed, unless the play state changed or the view left the
     * window before then.
     */
    public interface OnDelayTimeCallBack {
        void onTimeEnd();
    }

    public ControlWrapper mControlWrapper;
    public final String msg;
    /**
     * In seconds; turned into milliseconds for the timer.
     */
    public final int delay;
    public final OnDelayTimeCallBack callBack;
    public final TextView tvMessage;
    /**
     * Null whenever no countdown is running.
     */
    public CountDownTimer timer;

    public CompleteDelayView(@NonNull Context context, String msg, int delay, OnDelayTimeCallBack callBack) {
        super(context);
        this.msg = msg;
        this.delay = delay;
        this.callBack = callBack;
        setBackgroundColor(Color.parseColor("#99000000"));
        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(16);
        tvMessage.setGravity(Gravity.CENTER);
        addView(tvMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
        // Takes the taps, so the controller under it does not toggle while counting down.
        setClickable(true);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Raised above its sibling views so that the countdown is drawn over them.
            bringToFront();
            startCountDown();
        } else {
            setVisibility(GONE);
            cancelCountDown();
        }
    }

    private void startCountDown() {
        // Cancels an earlier timer first, so a repeated completion restarts the count and never
        // leaves two timers running.
        cancelCountDown();
        // Shows the full delay at once, before the timer's first tick.
        tvMessage.setText(msg + " " + delay + "s");
        // With a delay of 0 the timer finishes at once and onTimeEnd is called right away.
        timer = new CountDownTimer(delay * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 4200 ms left gives (4200 + 999) / 1000 = 5, so "5s"; 1 ms left still
                // gives "1s", so "0s" is never shown.
                tvMessage.setText(msg + " " + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Cleared first, so that after the callback the view holds no finished timer.
                timer = null;
                if (callBack != null) {
                    callBack.onTimeEnd();
                }
            }
        }.start();
    }

    private void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown when the view leaves the window, so onTimeEnd does not fire for a
        // page that is gone.
        cancelCountDown();
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
