/*
 * Full-screen overlay that shows an icon and hint text over a page, built lazily: the inner view
 * is inflated on the first show, and until then hide and the setters do nothing and isVisible
 * returns false. So show must run before setHint or setIcon has any effect. The frame is clickable
 * and focusable from construction, so it takes touches instead of letting them reach views beneath
 * it.
 */
package com.valrivel.lib_widget.statuslayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.valrivel.lib_widget.R;

public final class PageStatusLayout extends FrameLayout {
    public ImageView iconView;
    public TextView hintView;
    public ViewGroup rootView;

    public PageStatusLayout(@NonNull Context context) {
        this(context, null);
    }

    public PageStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here; no child views are created, so rootView, iconView and
     * hintView stay null until show calls initView.
     */
    public PageStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private void initView() {
        // Inflated with attachToRoot false and added once at the end, after its background is
        // settled.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.widget_status_layout, this, false);
        iconView = rootView.findViewById(R.id.iv_hint_icon);
        hintView = rootView.findViewById(R.id.iv_hint_text);
        // Fall back to the window background when the layout defines none
        if (rootView.getBackground() == null) {
            // A one-entry TypedArray, so index 0 is windowBackground; recycle must follow the
            // read.
            TypedArray typedArray =
                    getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            Drawable background = typedArray.getDrawable(0);
            rootView.setBackground(background);
            typedArray.recycle();
        }
        addView(rootView);
    }

    public void hide() {
        if (rootView == null || !isVisible()) {
            return;
        }
        // INVISIBLE keeps the inflated view in place, so a later show only flips visibility and
        // never inflates again.
        rootView.setVisibility(INVISIBLE);
    }

    public boolean isVisible() {
        return rootView != null && rootView.getVisibility() == VISIBLE;
    }

    public void show() {
        // Only the first call builds the views; after it, iconView and hintView are non-null for
        // the setters.
        if (rootView == null) {
            initView();
        }
        if (!isVisible()) {
            rootView.setVisibility(VISIBLE);
        }
    }

    public void setHint(@StringRes int stringId) {
        setHint(getResources().getString(stringId));
    }

    /**
     * A null hint is ignored rather than clearing the text; the CharSequence overload behaves the
     * same.
     */
    public void setHint(SpannableStringBuilder hint) {
        if (hintView != null && hint != null) {
            hintView.setText(hint);
        }
    }

    public void setHint(CharSequence hint) {
        if (hintView != null && hint != null) {
            hintView.setText(hint);
        }
    }

    public void setIcon(@DrawableRes int drawableId) {
        setIcon(ContextCompat.getDrawable(getContext(), drawableId));
    }

    /**
     * Unlike setHint, a null drawable is passed on and clears the icon.
     */
    public void setIcon(Drawable drawable) {
        if (iconView != null) {
            iconView.setImageDrawable(drawable);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // While the status page is shown, the listener goes to the inflated view, otherwise to
        // this frame; a listener set before show stays on the frame and is not moved later.
        if (isVisible()) {
            rootView.setOnClickListener(l);
            return;
        }
        super.setOnClickListener(l);
    }
}
