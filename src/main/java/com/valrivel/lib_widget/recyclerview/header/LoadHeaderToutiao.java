/*
 * Settings row view that inflates widget_setting_bar, moves its rl_contain layout into itself, and
 * exposes left, right and left-right text views, left and right icons and a divider line through
 * chainable setters that return this. Colors and icons from SettingBar attributes are kept as
 * resource ids rather than resolved values. applyStyles resolves them against the current skin,
 * both at construction and again whenever the skin library calls applySkin. Background changes are
 * passed to a SkinCompatBackgroundHelper, which applySkin also refreshes.
 */
package com.valrivel.lib_widget.recyclerview.header;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.valrivel.lib_widget.R;

import debug.DebugLogger;

public class LoadHeaderToutiao extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {
    /**
     * Optional image shown for PullDownToRefresh and None; when null, the progress view keeps
     * whatever image it already shows.
     */
    public Drawable pullDownDrawable;
    /**
     * Optional image shown for ReleaseToRefresh; when null, the current image stays.
     */
    public Drawable releaseRefreshDrawable;
    /**
     * Image put back on RefreshReleased, set by the constructor either from the attribute or from
     * the progress view's current image.
     */
    public Drawable progressDrawable;


    /**
     * Titles shown by onFinish for success or failure; both stay null until their setters run, and
     * TextView then shows empty text.
     */
    public String textFinish;
    public String textFailed;

    public LoadHeaderToutiao(Context context) {
        this(context, null);
    }

    public LoadHeaderToutiao(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.widget_toutiao_load_header, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);
        // Attributes are read after the views are bound because several branches write straight
        // into mProgressView and mTitleText.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.widget_LoadHeader);
        if (ta.hasValue(R.styleable.widget_LoadHeader_widget_loadDrawableProgress)) {
            progressDrawable = ta.getDrawable(R.styleable.widget_LoadHeader_widget_loadDrawableProgress);
            mProgressView.setImageDrawable(progressDrawable);
        } else {
            // The library spinner, tinted with a fixed ARGB color, is built only when neither the
            // attribute nor the layout supplies an image.
            if (mProgressView.getDrawable() == null) {
                mProgressDrawable = new ProgressDrawable();
                mProgressDrawable.setColor(0xff6666ff);
                mProgressView.setImageDrawable(mProgressDrawable);
            }
            // The fallback spinner, or the layout's image, is what RefreshReleased puts back.
            progressDrawable = mProgressView.getDrawable();
        }

        if (ta.hasValue(R.styleable.widget_LoadHeader_widget_pullDownDrawable)) {
            pullDownDrawable = ta.getDrawable(R.styleable.widget_LoadHeader_widget_pullDownDrawable);
        }

        if (ta.hasValue(R.styleable.widget_LoadHeader_widget_releaseRefreshDrawable)) {
            releaseRefreshDrawable = ta.getDrawable(R.styleable.widget_LoadHeader_widget_releaseRefreshDrawable);
        }

        // An explicit size is read as a dimension in pixels and applied with COMPLEX_UNIT_PX,
        // falling back to 16 dp converted to pixels; without the attribute, setTextSize(16) uses
        // the TextView default unit, scaled pixels.
        if (ta.hasValue(R.styleable.widget_LoadHeader_widget_loadTextSize)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.widget_LoadHeader_widget_loadTextSize, SmartUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }


        ta.recycle();
    }

    public LoadHeaderToutiao(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (success) {
            mTitleText.setText(textFinish);
        } else {
            mTitleText.setText(textFailed);
        }
        mTitleText.setVisibility(VISIBLE);
        // The title fades in from transparent while sliding up 50 pixels to its current
        // translation, both over 200 ms; for example a translationY of 0 animates from 50 to 0.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTitleText, "alpha", 0.0f, 1.0f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mTitleText, "translationY", mTitleText.getTranslationY() + 50, mTitleText.getTranslationY());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(translationY);
        animatorSet.setDuration(200);
        animatorSet.start();
        // The return value comes from the base class, and the refresh layout uses it as the delay
        // in milliseconds before the header closes.
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None shares the pull-down branch, so returning to idle resets the header the same way as
        // starting a pull: title hidden, progress view shown, pull-down image restored.
        if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.None) {
            DebugLogger.log("onStateChanged:PullDownToRefresh");
            DebugLogger.log("onStateChanged:height::" + layout.getLayout().getHeight());
            mTitleText.setVisibility(GONE);
            mProgressView.setVisibility(VISIBLE);
            if (null != pullDownDrawable)
                mProgressView.setImageDrawable(pullDownDrawable);
        } else if (newState == RefreshState.Refreshing) {
            DebugLogger.log("onStateChanged:Refreshing");
        } else if (newState == RefreshState.RefreshReleased) {
            DebugLogger.log("onStateChanged:RefreshReleased");
            mTitleText.setVisibility(View.GONE);
            mProgressView.setImageDrawable(progressDrawable);
            if (progressDrawable instanceof AnimationDrawable)
                ((AnimationDrawable) progressDrawable).start();
        } else if (newState == RefreshState.ReleaseToRefresh) {
            DebugLogger.log("onStateChanged:ReleaseToRefresh");
            mTitleText.setVisibility(View.GONE);
            if (null != releaseRefreshDrawable)
                mProgressView.setImageDrawable(releaseRefreshDrawable);
        } else if (newState == RefreshState.ReleaseToTwoLevel) {
            DebugLogger.log("onStateChanged:ReleaseToTwoLevel");
        } else if (newState == RefreshState.Loading) {
            DebugLogger.log("onStateChanged:Loading");
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        DebugLogger.log("onMoving:" + offset + "height:" + height);
        // Rotation grows linearly with drag and makes one full turn when offset equals the header
        // height; for example offset 60 of height 120 gives 180 degrees.
        mProgressView.setRotation(offset / (float) height * 360);
    }

    public void setTextFailed(String textFailed) {
        this.textFailed = textFailed;
    }

    public void setTextFinish(String textFinish) {
        this.textFinish = textFinish;
    }
}
