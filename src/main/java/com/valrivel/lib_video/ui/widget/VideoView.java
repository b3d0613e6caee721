package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.callback.StateChangeCallback;

/**
 * DKPlayer's VideoView with one page callback for its states (prepared, completed, error, full
 * screen, normal) and an audio mode that hides the video picture while the sound plays.
 */
public class VideoView extends xyz.doikki.videoplayer.player.VideoView {

    public OnStateChangeListener stateChangeListener;
    public boolean audioMode = false;

    public VideoView(@NonNull Context context) {
        super(context);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the callback set before; other state listeners stay.
     */
    public void setStateChangeListener(final StateChangeCallback callback) {
        if (stateChangeListener != null) {
            removeOnStateChangeListener(stateChangeListener);
        }
        stateChangeListener = new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                if (playerState == PLAYER_FULL_SCREEN) {
                    callback.playerFullScreen();
                } else if (playerState == PLAYER_NORMAL) {
                    callback.playerNormal();
                }
            }

            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == STATE_PREPARED) {
                    callback.playPrepared();
                } else if (playState == STATE_PLAYBACK_COMPLETED) {
                    callback.playCompleted();
                } else if (playState == STATE_ERROR) {
                    callback.playError("播放出错");
                }
            }
        };
        addOnStateChangeListener(stateChangeListener);
    }

    /**
     * true hides the picture (the sound goes on); false shows it again.
     */
    public void setAudioMode(boolean audioMode) {
        this.audioMode = audioMode;
        applyAudioMode();
    }

    @Override
    protected void addDisplay() {
        super.addDisplay();
        applyAudioMode();
    }

    private void applyAudioMode() {
        if (mRenderView != null) {
            mRenderView.getView().setVisibility(audioMode ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
