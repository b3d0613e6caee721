/*
 * Extends the standard controller to track progress. Each setProgress call keeps the last non-zero
 * duration and position, and counts a play tick when at least 800 ms have passed since the
 * previous tick. It pauses playback once position passes playTime, and forwards the raw values to
 * an optional OnPlayCallBack. PlayWrapperController reads these values and resets the tick count
 * when it reports play time.
 */
package com.valrivel.lib_video.player.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayController extends StandardVideoController {

    public static final String TAG = PlayController.class.getSimpleName();
    public VideoView playerView;
    public long duration;
    public long position;
    public Context context;
    //只能播放前几秒
    public long playTime = -1;
    public boolean isReport = false;
    //实际播放时长
    public int truePlayTime;
    public long lastTime = System.currentTimeMillis();
    public OnPlayCallBack onPlayCallBack;

    public PlayController(@NonNull Context context) {
        super(context);
    }

    public PlayController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only this constructor sets context and playerView; the other constructors leave both null.
     * setProgress needs both when playTime is not -1, and isCompletedState always needs
     * playerView.
     */
    public PlayController(@NonNull Context context, VideoView playerView, long playTime) {
        super(context);
        this.context = context;
        this.playerView = playerView;
        this.playTime = playTime;
    }

    /**
     * 播放时长
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 只能播放时间
     */
    public long getPlayTime() {
        return playTime;
    }

    /**
     * 视频播放的进度
     */
    public long getPosition() {
        return position;
    }

    /**
     * 真实的播放时长(没有快进、拖动的影响)
     */
    public int getTruePlayTime() {
        return truePlayTime;
    }

    /**
     * 是否已播放完成
     */
    public boolean isCompletedState() {
        return playerView.getCurrentPlayState() == VideoView.STATE_PLAYBACK_COMPLETED;
    }

    public boolean isReport() {
        return isReport;
    }

    /**
     * 开始新的视频观看，需要将该参数重值
     */
    public void resetTruePlayTime() {
        truePlayTime = 0;
    }

    @Override
    public void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        // Counts ticks rather than elapsed time. With one progress update per second, each call
        // comes at least 800 ms after the last tick and adds 1; seeking does not change the count.
        if (System.currentTimeMillis() - lastTime >= 800) {
            ++truePlayTime;
            lastTime = System.currentTimeMillis();
        }
        // Zero values are skipped, so the getters keep the last non-zero figures.
        if (0 != duration) {
            this.duration = duration;
        }
        if (0 != position) {
            this.position = position;
        }
        //播放到达指定时长就需要停止播放
        if (playTime != -1 && position > playTime) {
            // Fires on every progress update while position stays beyond the limit. The text shows
            // whole seconds, e.g. a playTime of 30500 shows 30.
            Toast.makeText(context, "只能观看前" + playTime / 1000 + "秒视频", Toast.LENGTH_SHORT).show();
            playerView.pause();
        }

        if (onPlayCallBack != null) {
            onPlayCallBack.onTimeProgress(duration, position);
        }
    }

    public void setOnPlayCallBack(OnPlayCallBack playCallBack) {
        onPlayCallBack = playCallBack;
    }

    public void setReport(boolean report) {
        isReport = report;
    }

    public void slideToChageLight(float percent) {
        slideToChangeBrightness(percent);
    }

    public void slideToChageVolume(float percent) {
        slideToChangeVolume(percent);
    }


    public interface OnPlayCallBack {
        void onTimeProgress(int duration, int position);
    }
}
