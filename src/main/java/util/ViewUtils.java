package util;

import android.app.Activity;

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
}
