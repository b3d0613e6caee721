package util;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.BarUtils;

import com.gyf.immersionbar.ImmersionBar;

/**
 * View helpers for screens that colour their own header.
 */
public final class ViewUtils {

    /**
     * Dark status bar icons and text when darkFont is true (for a light header), light ones
     * otherwise.
     */
    public static void setStatusBarDarkFont(Activity activity, boolean darkFont) {
        ImmersionBar.with(activity).statusBarDarkFont(darkFont).init();
    }

    /**
     * Colours the status bar area of the activity.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        BarUtils.setStatusBarColor(activity, color);
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /**
     * Moves a header that is laid out under the status bar down by the bar's height (once).
     */
    public static void applyStatusBarPadding(View view) {
        BarUtils.addMarginTopEqualStatusBarHeight(view);
    }
}
