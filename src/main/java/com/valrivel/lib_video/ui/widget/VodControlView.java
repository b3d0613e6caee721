package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;

import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * DKPlayer's bottom bar (play, times, seek bar, full screen) whose full-screen and play buttons can
 * be hidden, and whose full-screen button can be handed to a SwitchScreenListener.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {

    public interface SwitchScreenListener {
        void switchScreen();
    }

    public SwitchScreenListener switchScreenListener;

    public VodControlView(@NonNull Context context) {
        super(context);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With a listener set, the full-screen button calls it instead of toggling full screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fullscreen && switchScreenListener != null) {
            switchScreenListener.switchScreen();
        } else {
            super.onClick(v);
        }
    }

    public void setSwitchScreenListener(SwitchScreenListener listener) {
        this.switchScreenListener = listener;
    }

    public void toggleFullScreen() {
        if (mControlWrapper != null) {
            mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
        }
    }

    public void showFullScreenButton(boolean show) {
        View fullScreen = findViewById(R.id.fullscreen);
        if (fullScreen != null) {
            fullScreen.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void showPlayButton(boolean show) {
        View play = findViewById(R.id.iv_play);
        if (play != null) {
            play.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Drops the cutout padding full screen gave the bar.
     */
    public void resetBottomContainerPadding() {
        View bottomContainer = findViewById(R.id.bottom_container);
        if (bottomContainer != null) {
            bottomContainer.setPadding(0, 0, 0, 0);
        }
    }
}
