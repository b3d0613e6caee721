/*
 * Extends DKPlayer's ErrorView with two methods that look up the view with id message in the
 * inherited layout, one to change its text and one to show or hide it. When the layout has no such
 * view, both do nothing.
 */
package com.valrivel.lib_video.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrivel.lib_video.R;

/**
 * DKPlayer's error view (message and retry) whose message can be replaced or hidden.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(@NonNull Context context) {
        super(context);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setErrorTitle(String title) {
        TextView message = findViewById(R.id.message);
        if (message != null) {
            message.setText(title);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the remaining content of the error view takes up the freed
     * space.
     */
    public void setErrorTitleVisiable(boolean visible) {
        View message = findViewById(R.id.message);
        if (message != null) {
            message.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
