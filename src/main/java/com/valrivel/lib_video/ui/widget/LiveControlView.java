/*
 * Adds nothing to DKPlayer's LiveControlView: each of its three constructors passes straight to
 * the matching superclass constructor, so it can be created from code or inflated from XML.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DKPlayer's live control bar (play, refresh, full screen).
 */
public class LiveControlView extends xyz.doikki.videocontroller.component.LiveControlView {

    public LiveControlView(@NonNull Context context) {
        super(context);
    }

    public LiveControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
