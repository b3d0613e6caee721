/*
 * Title bar with left, centre and right text views, left and right icons and a bottom divider, all
 * looked up in one inflated layout whose container becomes this frame's child. Construction runs
 * in a fixed order: the skin background helper reads attributes, parseAttributes sets texts and
 * stores color and icon resource ids, then applyResources turns those ids into colors and images.
 * applySkin repeats that last step and then the helper's own skinning. Setters return this for
 * chaining, and clicks on the three text views reach one listener through onClick once setListener
 * is called.
 */
package com.valrivel.lib_widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.valrivel.lib_widget.R;

import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

import ui.TitleBarListener;

import skin.support.content.res.SkinCompatResources;

/**
 * Title bar built from widget_title_bar. Color and icon resource ids from XML are kept in fields,
 * so applySkin can apply them again later.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener, Runnable, SkinCompatSupportable {

    /**
     * Becomes true only at the end of parseAttributes, just before this is first posted; run
     * checks it.
     */
    public boolean initialized;
    public RelativeLayout mainLayout;
    /**
     * 右边 TextView 对象
     */
    public TextView rightView;
    /**
     * 左边 TextView 对象
     */
    public TextView leftView;
    /**
     * 标题 TextView 对象
     */
    public TextView titleView;
    /***
     * 分割线
     */
    public View lineView;
    /***
     * 右边图标
     */
    public final ImageView rightImage;
    /***
     * 左边图标
     */
    public final ImageView leftImage;

    /**
     * Skin helper for the background; setBackgroundResource and applySkin forward to it when it is
     * non-null.
     */
    public SkinCompatBackgroundHelper delegate;

    public TitleBarListener listener;

    /**
     * Resource ids, not color values; 0 means the attribute was absent, and applyResources skips
     * each field that is 0.
     */
    public int rightColor = 0;
    public int leftColor = 0;
    public int titleColor = 0;
    public int lineColor = 0;
    public int rightIcon = 0;
    public int leftIcon = 0;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with no parent; the child views are found in root and mainLayout is added to
        // this frame.
        View root=inflate(context,R.layout.widget_title_bar,null);
        delegate = new SkinCompatBackgroundHelper(this);
        delegate.loadFromAttributes(attrs, defStyleAttr);
        mainLayout = root.findViewById(R.id.rl_contain);
        leftView = root.findViewById(R.id.tv_title_bar_left);
        rightView =root.findViewById(R.id.tv_title_bar_right);
        lineView = root.findViewById(R.id.line_view);
        rightImage = root.findViewById(R.id.iv_title_bar_right);
        leftImage = root.findViewById(R.id.iv_title_bar_left);
        titleView = root.findViewById(R.id.iv_title_bar_title);
        addView(mainLayout);
        // parseAttributes must come before applyResources, which reads the id fields it fills;
        // before it they are all 0.
        parseAttributes(context, attrs);
        applyResources();
    }

    private void applyResources() {
        // Each id is resolved through SkinCompatResources on every call, so the same method serves
        // construction and applySkin.
        if (rightColor != 0) {
            setRightTextColor(SkinCompatResources.getColor(getContext(), rightColor));
        }
        if (leftColor != 0) {
            setLeftTextColor(SkinCompatResources.getColor(getContext(), leftColor));
        }
        if (titleColor != 0) {
            setTitleTextColor(SkinCompatResources.getColor(getContext(), titleColor));
        }

        if (lineColor != 0) {
            setLineColor(SkinCompatResources.getColor(getContext(), lineColor));
        }

        // Icons go to setLeftIcon and setRightIcon as ids and are loaded with setImageResource.
        if (leftIcon != 0) {
            setLeftIcon(leftIcon);
        }

        if (rightIcon != 0) {
            setRightIcon(rightIcon);
        }
    }

    private void parseAttributes(Context context, AttributeSet attrs) {

        // No default style attribute is passed, so values come from the XML attributes and any
        // style set on the view, not from a theme default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        /***设置左边的文字*/
        if (ta.hasValue(R.styleable.TitleBar_leftTitle)) {
            setLeftTitle(ta.getString(R.styleable.TitleBar_leftTitle));
        }
        /** 设置底部分隔线是否可见 */
        if (ta.hasValue(R.styleable.TitleBar_lineVisible)) {
            // The default true is never used, since hasValue has already confirmed a value.
            setLineVisible(ta.getBoolean(R.styleable.TitleBar_lineVisible, true));
        }
        if (ta.hasValue(R.styleable.TitleBar_title)) {
            setTitle(ta.getString(R.styleable.TitleBar_title));
        } else {
            // Without a title attribute, the host Activity's title is used only when it is
            // non-empty and differs from the app label; for example an Activity titled with the
            // app's own name leaves the title view as inflated.
            CharSequence title;
            // title is assigned inside the condition; a null title counts as empty and is skipped,
            // as is any context that is not an Activity.
            if (getContext() instanceof Activity && !"".equals((title = ((Activity) getContext()).getTitle()) == null ? "" : title.toString())) {
                // If the package lookup fails, the exception is swallowed and no title is set.
                try {
                    PackageManager pm = getContext().getPackageManager();
                    PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
                    if (!title.toString().equals(packageInfo.applicationInfo.loadLabel(pm).toString())) {
                        setTitle(title);
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        /** 设置右边的文字 */
        if (ta.hasValue(R.styleable.TitleBar_rightTitle)) {
            setRightTitle(ta.getString(R.styleable.TitleBar_rightTitle));
        }
        // A missing attribute yields 0, which applyResources treats as unset.
        leftColor = ta.getResourceId(R.styleable.TitleBar_leftColor, 0);
        // The resolved value, not the raw id, is what applyResources and applySkin use.
        leftColor = SkinCompatHelper.checkResourceId(leftColor);

        rightColor = ta.getResourceId(R.styleable.TitleBar_rightColor, 0);
        rightColor = SkinCompatHelper.checkResourceId(rightColor);

        titleColor = ta.getResourceId(R.styleable.TitleBar_titleColor, 0);
        titleColor = SkinCompatHelper.checkResourceId(titleColor);

        rightIcon = ta.getResourceId(R.styleable.TitleBar_rightIcon, 0);
        rightIcon = SkinCompatHelper.checkResourceId(rightIcon);

        leftIcon = ta.getResourceId(R.styleable.TitleBar_leftIcon, 0);
        leftIcon = SkinCompatHelper.checkResourceId(leftIcon);

        lineColor = ta.getResourceId(R.styleable.TitleBar_lineColor, 0);
        lineColor = SkinCompatHelper.checkResourceId(lineColor);

        ta.recycle();
        initialized = true;
        // Queues run on the view's message queue; most text, size, padding and icon setters post
        // it the same way.
        post(this);
    }

    /**
     * 设置水平方向的 Padding
     *
     * @param padding Left + Right
     */
    public TitleBar setHorizontalPadding(int padding) {
        // The same padding is used on both sides of all three text views, and top and bottom are
        // set to 0.
        leftView.setPadding(padding, 0, padding, 0);
        titleView.setPadding(padding, 0, padding, 0);
        rightView.setPadding(padding, 0, padding, 0);
        post(this);
        return this;
    }

    /**
     * 设置图标和文本的间距
     */
    public TitleBar setDrawablePadding(int padding) {
        leftView.setCompoundDrawablePadding(padding);
        titleView.setCompoundDrawablePadding(padding);
        rightView.setCompoundDrawablePadding(padding);
        post(this);
        return this;
    }

    /**
     * Text color setters take a color value and do not change leftColor, rightColor or titleColor,
     * so a later applySkin overwrites a color set here whenever the matching field is non-zero.
     */
    public TitleBar setLeftTextColor(int color) {
        leftView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftIcon(@DrawableRes int id) {
        leftImage.setImageResource(id);
        post(this);
        return this;
    }

    public TitleBar setLeftTextSize(int unit, float size) {
        leftView.setTextSize(unit, size);
        post(this);
        return this;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public CharSequence getLeftTitle() {
        return leftView.getText();
    }

    public TextView getLeftView() {
        return leftView;
    }

    public View getLineView() {
        return lineView;
    }

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public CharSequence getRightTitle() {
        return rightView.getText();
    }

    public TextView getRightView() {
        return rightView;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void applySkin() {
        // Stored ids are applied to texts, divider and icons first, then the background helper
        // runs.
        applyResources();
        if (delegate != null) {
            delegate.applySkin();
        }
    }

    public TitleBar setLeftTitle(int id) {
        return setLeftTitle(getResources().getString(id));
    }

    public TitleBar setLeftTitle(CharSequence text) {
        leftView.setText(text);
        post(this);
        return this;
    }

    /**
     * Creates a new ColorDrawable on each call; neither this nor setLineBackground changes
     * lineColor, so applySkin replaces them whenever lineColor is non-zero.
     */
    public TitleBar setLineColor(@ColorInt int color) {
        return setLineBackground(new ColorDrawable(color));
    }

    public TitleBar setLineBackground(Drawable drawable) {
        lineView.setBackground(drawable);
        return this;
    }

    public TitleBar setLineHeight(int height) {
        // The divider's existing layout params are changed in place and set again so the new
        // height takes effect in the next layout.
        ViewGroup.LayoutParams params = lineView.getLayoutParams();
        params.height = height;
        lineView.setLayoutParams(params);
        return this;
    }

    public TitleBar setLineVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space.
        lineView.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Only the three text views get this as their click handler; the icon views get none here.
     * Setting a null listener makes onClick return early.
     */
    public TitleBar setListener(TitleBarListener listener) {
        this.listener = listener;
        titleView.setOnClickListener(this);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Dispatch is by identity of the clicked view; any other view is ignored.
        if (v == leftView) {
            listener.onLeftClick(v);
        } else if (v == rightView) {
            listener.onRightClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        }
    }

    public TitleBar setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }

    public TitleBar setRightIcon(@DrawableRes int id) {
        rightImage.setImageResource(id);
        post(this);
        return this;
    }

    public TitleBar setRightTextSize(int unit, float size) {
        rightView.setTextSize(unit, size);
        post(this);
        return this;
    }

    /**
     * Target of each post(this) in this class, run later on the message queue; a run queued before
     * parseAttributes finished returns at once.
     */
    @Override
    public void run() {
        if (!initialized) {
            return;
        }
    }

    public TitleBar setRightTitle(int id) {
        return setRightTitle(getResources().getString(id));
    }

    @Override
    public void setBackgroundResource(@DrawableRes int id) {
        // The background is set first, then the skin helper gets the new id; the null check covers
        // calls before the constructor assigns delegate.
        super.setBackgroundResource(id);
        if (delegate != null) {
            delegate.onSetBackgroundResource(id);
        }
    }

    public TitleBar setRightTitle(CharSequence text) {
        rightView.setText(text);
        post(this);
        return this;
    }

    public TitleBar setTitle(int id) {
        return setTitle(getResources().getString(id));
    }

    public TitleBar setTitle(CharSequence text) {
        titleView.setText(text);
        post(this);
        return this;
    }

    public TitleBar setTitleTextColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setTitleGravity(int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // From API 17, relative gravity is resolved with the configuration's layout direction;
            // for example START becomes RIGHT in a right-to-left layout.
            gravity = Gravity.getAbsoluteGravity(gravity, getResources().getConfiguration().getLayoutDirection());
        }
        titleView.setGravity(gravity);
        return this;
    }

    public TitleBar setTitleTextSize(float sizeDp) {
        // The single-argument setTextSize reads the value in scaled pixels (sp), whatever the
        // parameter name says.
        titleView.setTextSize(sizeDp);
        post(this);
        return this;
    }
}
