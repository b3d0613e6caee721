/*
 * Extends DKPlayer's PrepareView so that a tap can start playback and also notify the page. attach
 * keeps the ControlWrapper for the click handler that setClickStart installs, and
 * setOnViewClickListener stores the page's listener, which may be set before or after.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;

/**
 * DKPlayer's prepare view (thumbnail, start button, loading); after setClickStart a tap anywhere
 * starts playback and is also told to the OnViewClickListener.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {

    public interface OnViewClickListener {
        void click();
    }

    public ControlWrapper controlWrapper;
    public OnViewClickListener onViewClickListener;

    public PrepareView(@NonNull Context context) {
        super(context);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // The superclass attach still runs, so the base component keeps its own handling of the
        // wrapper.
        super.attach(controlWrapper);
        this.controlWrapper = controlWrapper;
    }

    @Override
    public void setClickStart() {
        // Replaces any click listener set earlier. Playback starts before the page is told; before
        // attach only the listener runs, and with no listener only playback starts.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper != null) {
                    controlWrapper.start();
                }
                if (onViewClickListener != null) {
                    onViewClickListener.click();
                }
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }
}
