package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The bottom bar of the parent video screen: the same controls as VodControlView.
 */
public class VodControlViewParent extends VodControlView {

    public VodControlViewParent(@NonNull Context context) {
        super(context);
    }

    public VodControlViewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VodControlViewParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
