/*
 * Adds nothing to DKPlayer's GestureView: each of its three constructors passes straight to the
 * matching superclass constructor, so it can be created from code or inflated from XML.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DKPlayer's gesture view: the brightness, volume and seek overlay while sliding.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(@NonNull Context context) {
        super(context);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
