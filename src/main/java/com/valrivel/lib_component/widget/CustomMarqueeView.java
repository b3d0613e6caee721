package com.valrivel.lib_component.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line text that scrolls sideways without end (the marquee of WidgetMarquee). It scrolls
 * without needing focus, because it is selected from the start.
 */
public class CustomMarqueeView extends AppCompatTextView {

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }
}
