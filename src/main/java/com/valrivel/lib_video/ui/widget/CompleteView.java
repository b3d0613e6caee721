/*
 * Adds nothing to DKPlayer's CompleteView: each of its three constructors passes straight to the
 * matching superclass constructor, so it can be created from code or inflated from XML.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The end-of-play view of DKPlayer's UI (replay, leave full screen).
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(@NonNull Context context) {
        super(context);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
