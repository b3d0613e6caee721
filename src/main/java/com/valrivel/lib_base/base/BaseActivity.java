/*
 * Base activity that hides the support action bar, sets up ImmersionBar with a white navigation
 * bar, and applies light-status-bar and layout-fullscreen window flags in onCreate. Subclasses
 * call bindViews after inflating a layout that contains the shared title bar. bindViews caches the
 * title text, the left and right buttons and a status bar placeholder in public fields. Most
 * helpers read those fields, which stay null until bindViews has run, or look the title bar up by
 * id.
 */
package com.valrivel.lib_base.base;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.renlavik.lib_base.R;

import com.gyf.immersionbar.ImmersionBar;

import display.DisplayUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public Activity activity;


    public TextView titleView;

    public ImageView leftButton;
    /**
     * Placeholder above the title bar that is sized to the status bar height; it is null when the
     * layout has no viewBar, and every use of it checks for that.
     */
    public View statusBarView;
    public ImageView rightButton;

    public ImmersionBar immersionBar;

    public void setLeftImage(int resId) {
        leftButton.setImageResource(resId);
    }

    public void showRightImage(int resId) {
        rightButton.setImageResource(resId);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightVisible(boolean isVisible) {
        rightButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Mode 0 collapses the placeholder to zero height, so content sits under the transparent
     * status bar. Mode 1 gives it the status bar height, so content starts below the bar. Any
     * other mode leaves the height unchanged but still sets the navigation bar to white. The
     * placeholder's parent must be a LinearLayout because its params are cast.
     */
    public void setStatusBarMode(int mode) {
        if (getStatusBarView() == null) {
            return;
        }
        if (0 == mode) {
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) getStatusBarView().getLayoutParams();
            linearParams.height = 0;
            getStatusBarView().setLayoutParams(linearParams);
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        }
        else if (1 == mode) {
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) getStatusBarView().getLayoutParams();
            linearParams.height = ImmersionBar.getStatusBarHeight(this);
            getStatusBarView().setLayoutParams(linearParams);
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        }
        BarUtils.setNavBarColor(this, ColorUtils.getColor(R.color.color_white));
    }

    public void setTitleBarColor(int resId) {
        View titleBar = findViewById(R.id.title_bar);
        // resId is a color resource id resolved through getResources, unlike setStatusBarColor,
        // which takes a color value directly.
        titleBar.setBackgroundColor(getResources().getColor(resId));
    }

    public void setTitleBarVisible(boolean isVisible) {
        View titleBar = findViewById(R.id.title_bar);
        titleBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitleTextColor(int resId) {
        TextView textView = (TextView) findViewById(R.id.title_preview);
        textView.setTextColor(getResources().getColor(resId));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        immersionBar =
                ImmersionBar.with(this).navigationBarWithEMUI3Enable(false).navigationBarColor(R.color.color_white);

        immersionBar.init();// 初始化沉浸式状态栏

        // Runs after the ImmersionBar init, and setSystemUiVisibility replaces the window's whole
        // flag set.
        setStatusBarStyle(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setIgvRightClickListener(View.OnClickListener listener) {
        rightButton.setOnClickListener(listener);
    }

    public void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Call this after the content view is set, since every view is looked up by id in the given
     * activity.
     */
    public void bindViews(Activity activity) {
        this.activity = activity;

        titleView = activity.findViewById(R.id.title_preview);
        leftButton = this.activity.findViewById(R.id.image_btn_left);
        statusBarView = this.activity.findViewById(R.id.viewBar);
        rightButton = this.activity.findViewById(R.id.image_btn_right);

        if (statusBarView != null) {
            // Gives the placeholder the status bar height so the title bar starts below the bar;
            // the parent must be a LinearLayout for the cast.
            int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
            LinearLayout.LayoutParams linearParams =
                    (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            linearParams.height = statusBarHeight;
            statusBarView.setLayoutParams(linearParams);
        }

        // There is no null check here, so the layout must contain image_btn_left; tapping it
        // finishes the bound activity.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public void setLeftImageSize(int width, int height) {
        leftButton.getLayoutParams().width = DisplayUtils.dp2px(this, width);
        leftButton.getLayoutParams().height = DisplayUtils.dp2px(this, height);
    }

    /**
     * true sets LIGHT_STATUS_BAR plus LAYOUT_FULLSCREEN, which gives dark status icons over
     * content drawn behind the bar; false drops the light flag and adds LAYOUT_STABLE.
     */
    public void setStatusBarStyle(Activity act, boolean isTransparent) {
        View decorView = act.getWindow().getDecorView();
        if (isTransparent) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
