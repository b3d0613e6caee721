package app.share3;

import android.app.Activity;

import com.valrivel.lib_base.bean.ShareExtra;

/**
 * Shares extra to the platform picked in a share panel (1 WeChat, 2 Moments, 3 QQ, 5 class
 * circle, 6 DingTalk).
 */
public interface OnShareListener {
    void share(Activity activity, ShareExtra extra, int type);
}
