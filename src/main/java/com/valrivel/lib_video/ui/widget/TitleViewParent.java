package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;

/**
 * The parent video screen's title bar: TitleView's back, title and more, plus a right-hand slot
 * (viewEventMore) for an event menu, all in layoutRoot, over which the U-coin icons fly.
 */
public class TitleViewParent extends TitleView {

    public TitleViewParent(@NonNull Context context) {
        super(context);
    }

    public TitleViewParent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleViewParent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_title_view_parent;
    }
}
