/*
 * Settings row view that inflates widget_setting_bar, moves its rl_contain layout into itself, and
 * exposes left, right and left-right text views, left and right icons and a divider line through
 * chainable setters that return this. Colors and icons from SettingBar attributes are kept as
 * resource ids rather than resolved values. applyStyles resolves them against the current skin,
 * both at construction and again whenever the skin library calls applySkin. Background changes are
 * passed to a SkinCompatBackgroundHelper, which applySkin also refreshes.
 */
package com.valrivel.lib_widget.settingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.valrivel.lib_widget.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public final class SettingBar extends FrameLayout implements SkinCompatSupportable {
    /**
     * Skin helper for this view's background; it is assigned only after the FrameLayout
     * constructor returns, so overridden methods the superclass calls earlier see it as null.
     */
    public SkinCompatBackgroundHelper helper;

    /** 主布局容器 */
    public final RelativeLayout mainLayout;

    /** 左边 TextView */
    public final TextView leftView;
    /** 右边 TextView */
    public final TextView rightView;
    /** 左右 TextView */
    public final TextView leftRightView;
    /** 线条 View */
    public final View lineView;
    /** 右侧IconView */
    public final ImageView rightIconView;
    /** 左侧IconView */
    public final ImageView leftIconView;

    /** 右边颜色 */
    public int rightColor = 0;
    /** 左侧颜色 */
    public int leftColor = 0;
    /** 左右文字颜色 */
    public int leftRightColor = 0;
    /** 线条颜色 */
    public int lineColor = 0;
    /** 右侧icon */
    public int rightIcon = 0;
    /** 左侧icon */
    public int leftIcon = 0;




    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Views are looked up in the inflated tree before mainLayout is attached, and parseAttributes
     * runs last because its setters write to those final view fields.
     */
    public SettingBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated without a parent, so nothing joins this view until mainLayout is added below.
        View view = View.inflate(context, R.layout.widget_setting_bar, null);
        helper = new SkinCompatBackgroundHelper(this);
        // Lets the helper read this view's background attribute from attrs and defStyleAttr.
        helper.loadFromAttributes(attrs, defStyleAttr);
        mainLayout = view.findViewById(R.id.rl_contain);
        leftView = view.findViewById(R.id.tv_setting_bar_left);
        rightView = view.findViewById(R.id.tv_setting_bar_right);
        leftRightView = view.findViewById(R.id.tv_setting_bar_left_right);
        lineView = view.findViewById(R.id.line_view);
        rightIconView = view.findViewById(R.id.iv_setting_bar_right);
        leftIconView = view.findViewById(R.id.iv_setting_bar_left);
        addView(mainLayout);
        parseAttributes(context, attrs);
    }

    /***
     * 解析属性
     * @param context Context
     * @param attrs AttributeSet
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        // Text and hint setters run only for attributes that are present, so a missing attribute
        // leaves whatever the layout set.
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_leftText)) {
            setLeftText(ta.getString(R.styleable.SettingBar_widget_bar_leftText));
        }
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_leftRightText)) {
            setLeftRightText(ta.getString(R.styleable.SettingBar_widget_bar_leftRightText));
        }
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_rightText)) {
            setRightText(ta.getString(R.styleable.SettingBar_widget_bar_rightText));
        }
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_leftHint)) {
            setLeftHint(ta.getString(R.styleable.SettingBar_widget_bar_leftHint));
        }
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_rightHint)) {
            setRightHint(ta.getString(R.styleable.SettingBar_widget_bar_rightHint));
        }

        // Colors and icons are stored as resource ids, not as resolved values. getResourceId
        // returns the default 0 when the attribute is absent or given as a literal such as a raw
        // hex color, and applyStyles skips every id of 0, so literal colors have no effect. Each
        // id is passed through checkResourceId before it is stored.
        leftColor = ta.getResourceId(R.styleable.SettingBar_widget_bar_leftColor, 0);
        leftColor = SkinCompatHelper.checkResourceId(leftColor);
        rightColor = ta.getResourceId(R.styleable.SettingBar_widget_bar_rightColor, 0);
        rightColor = SkinCompatHelper.checkResourceId(rightColor);
        leftRightColor = ta.getResourceId(R.styleable.SettingBar_widget_bar_leftRightColor, 0);
        leftRightColor = SkinCompatHelper.checkResourceId(leftRightColor);
        lineColor = ta.getResourceId(R.styleable.SettingBar_widget_bar_lineColor, 0);
        lineColor = SkinCompatHelper.checkResourceId(lineColor);
        leftIcon = ta.getResourceId(R.styleable.SettingBar_widget_bar_leftIcon, 0);
        leftIcon = SkinCompatHelper.checkResourceId(leftIcon);
        rightIcon = ta.getResourceId(R.styleable.SettingBar_widget_bar_rightIcon, 0);
        rightIcon = SkinCompatHelper.checkResourceId(rightIcon);

        // The line setters run only when their attribute is present; lineSize and lineMargin are
        // pixel sizes, and the margin goes on both sides.
        if (ta.hasValue(R.styleable.SettingBar_widget_bar_lineVisible)) {
            setLineVisible(ta.getBoolean(R.styleable.SettingBar_widget_bar_lineVisible, true));
        }

        if (ta.hasValue(R.styleable.SettingBar_widget_bar_lineSize)) {
            setLineHeight(ta.getDimensionPixelSize(R.styleable.SettingBar_widget_bar_lineSize, 0));
        }

        if (ta.hasValue(R.styleable.SettingBar_widget_bar_lineMargin)) {
            setLineMargin(ta.getDimensionPixelSize(R.styleable.SettingBar_widget_bar_lineMargin, 0));
        }

        //没有设置背景时可获取焦点和点击
        if (getBackground() == null) {
            setFocusable(true);
            setClickable(true);
        }
        ta.recycle();
        // applyStyles runs after recycle because it needs only the stored ids, not the TypedArray.
        applyStyles();
    }

    /**
     * Resolves each stored color id through SkinCompatResources so the current skin's value is
     * used, and sets icons by id. applySkin calls this again, so on a skin change it overwrites
     * values set directly through the setters for every part whose id is nonzero.
     */
    private void applyStyles() {

        //右边颜色
        if (rightColor != 0) {
            setRightTextColor(SkinCompatResources.getColor(getContext(), rightColor));
        }
        if (leftColor != 0) {
            setLeftTextColor(SkinCompatResources.getColor(getContext(), leftColor));
        }
        if (leftRightColor != 0) {
            setLeftRightTextColor(SkinCompatResources.getColor(getContext(), leftRightColor));
        }
        if (lineColor != 0) {
            setLineColor(SkinCompatResources.getColor(getContext(), lineColor));
        }
        if (leftIcon != 0) {
            setLeftIconResource(leftIcon);
        }
        if (rightIcon != 0) {
            setRightIconResource(rightIcon);
        }
    }

    @Override
    public void setBackgroundResource(@DrawableRes int id) {
        // super runs first, then the helper is told the id so a later applySkin can reload it; the
        // null check covers calls made before the helper field is assigned.
        super.setBackgroundResource(id);
        if (helper != null) {
            helper.onSetBackgroundResource(id);
        }
    }

    /**
     * 设置左边字符串内容
     *
     * @param text
     * @return
     */
    public SettingBar setLeftText(@StringRes int text) {
        // The string is resolved once here, and the view keeps only the resulting text.
        return setLeftText(getResources().getString(text));
    }

    public SettingBar setLeftText(CharSequence text) {
        leftView.setText(text);
        return this;
    }

    /**
     * 设置左右文字
     * @param text
     * @return
     */
    public SettingBar setLeftRightText(CharSequence text) {
        leftRightView.setText(text);
        return this;
    }

    /**
     * 获取左边 TextView
     *
     * @return
     */
    public TextView getLeftView() {
        return leftView;
    }

    /**
     * 获取右边 TextView
     *
     * @return
     */
    public TextView getRightView() {
        return rightView;
    }

    /**
     * 设置右边文字
     *
     * @param text
     * @return
     */
    public SettingBar setRightText(@StringRes int text) {
        setRightText(getResources().getString(text));
        return this;
    }

    public SettingBar setRightText(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    /**
     * 获取左边文字
     * @return
     */
    public CharSequence getLeftText() {
        return leftView.getText();
    }

    /**
     * 获取右边文字
     *
     * @return
     */
    public CharSequence getRightText() {
        return rightView.getText();
    }

    /**
     * 设置左边字体大小
     *
     * @param size
     * @return
     */
    public SettingBar setLeftTextSize(int unit, float size) {
        // unit is a TypedValue COMPLEX_UNIT_* constant; for example COMPLEX_UNIT_SP with 14 gives
        // 14 sp.
        leftView.setTextSize(unit, size);
        return this;
    }

    /**
     * 设置右边字体大小
     *
     * @param size
     * @return
     */
    public SettingBar setRightTextSize(int unit, float size) {
        rightView.setTextSize(unit, size);
        return this;
    }

    /**
     * 设置左右字体大小
     *
     * @param size
     * @return
     */
    public SettingBar setLeftRightTextSize(int unit, float size) {
        leftRightView.setTextSize(unit, size);
        return this;
    }

    /**
     * 设置左边文字颜色
     *
     * @param color
     * @return
     */
    public SettingBar setLeftTextColor(@ColorInt int color) {
        leftView.setTextColor(color);
        return this;
    }
    /**
     * 设置右边文字颜色
     *
     * @param color
     * @return
     */
    public SettingBar setRightTextColor(@ColorInt int color) {
        rightView.setTextColor(color);
        return this;
    }

    /**
     * 设置左右文字颜色
     *
     * @param color
     * @return
     */
    public SettingBar setLeftRightTextColor(@ColorInt int color) {
        leftRightView.setTextColor(color);
        return this;
    }

    /**
     * 设置右边提示内容
     *
     * @param resource
     * @return
     */
    public SettingBar setRightHint(@StringRes int resource) {
        return setRightHint(getResources().getString(resource));
    }

    public SettingBar setRightHint(CharSequence hint) {
        rightView.setHint(hint);
        return this;
    }

    /**
     * 设置左边提示内容
     *
     * @param resource
     * @return
     */
    public SettingBar setLeftHint(@StringRes int resource) {
        return setLeftHint(getResources().getString(resource));
    }

    public SettingBar setLeftHint(CharSequence hint) {
        leftView.setHint(hint);
        return this;
    }

    /**
     * 获取主体部分
     *
     * @return
     */
    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * 获取线 View
     * @return
     */
    public View getLineView() {
        return lineView;
    }

    /**
     * 设置右边图标
     *
     * @param resId
     * @return
     */
    public SettingBar setRightIconResource(@DrawableRes int resId) {
        // Sets the image straight from the resource; on a skin change only icons stored from
        // attributes are set again.
        rightIconView.setImageResource(resId);
        return this;
    }
    /**
     * 设置左边图标
     *
     * @param resId
     * @return
     */
    public SettingBar setLeftIconResource(@DrawableRes int resId) {
        leftIconView.setImageResource(resId);
        return this;
    }

    /**
     * 设置线条颜色
     * @param id
     * @return
     */
    public SettingBar setLineColor(@ColorInt int id) {
        // The color int is an ARGB value wrapped in a ColorDrawable and used as the line's
        // background, unlike the lineColor field, which holds a resource id.
        return setLineDrawable(new ColorDrawable(id));
    }

    /**
     * 设置线条资源
     * @param drawable
     * @return
     */
    public SettingBar setLineDrawable(Drawable drawable) {
        lineView.setBackground(drawable);
        return this;
    }

    /**
     * 设置线条高度
     * @param lineHeight
     * @return
     */
    public SettingBar setLineHeight(int lineHeight) {
        // Relies on the line already having layout params from inflation; the new height takes
        // effect when the params are set back.
        ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
        layoutParams.height = lineHeight;
        lineView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置左右边距
     * @param marginWidth
     * @return
     */
    public SettingBar setLineMargin(int marginWidth) {
        // The line's parent must be a RelativeLayout or this cast throws ClassCastException; the
        // same width goes to both sides, so 16 px gives 16 px left and right.
        RelativeLayout.LayoutParams layoutParams =  (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        layoutParams.leftMargin = marginWidth;
        layoutParams.rightMargin = marginWidth;
        lineView.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置是否显示或者隐藏
     * @param isVisible
     * @return
     */
    public SettingBar setLineVisible(boolean isVisible) {
        // false uses GONE, so the hidden line also stops taking layout space.
        lineView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void applySkin() {
        applyStyles();
        if (helper != null) {
            helper.applySkin();
        }
    }
}
