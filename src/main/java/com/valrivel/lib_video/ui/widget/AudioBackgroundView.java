/*
 * Builds its whole look in code in the constructor, a centred icon over a flat dark background,
 * with no layout file. As an IControlComponent it is given the player's ControlWrapper through
 * attach and keeps it, but acts on none of the controller's callbacks. getView returns the view
 * itself, so that the controller adds this view directly.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * The picture shown instead of the video in audio mode: a dark background with an audio icon. The
 * page shows or hides it; the player's states leave it alone.
 */
public class AudioBackgroundView extends FrameLayout implements IControlComponent {

    /**
     * Set by attach; null until the controller attaches this component.
     */
    public ControlWrapper mControlWrapper;

    public AudioBackgroundView(@NonNull Context context) {
        // Delegates to the two-argument constructor, so that both constructors end in the same
        // setup.
        this(context, null);
    }

    public AudioBackgroundView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#222222"));
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.video_audio_mode_icon);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so it stays out of sight until the page shows it, whatever media is
        // playing.
        setVisibility(GONE);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Left empty, so this view stays as it is while the controller shows and hides its controls.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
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
