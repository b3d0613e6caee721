/*
 * Turns an ARouter path into a Fragment instance, falling back to a blank Fragment when the path
 * is empty or, outside the web branch, when ARouter throws HandlerException.
 */
package app.navigation;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.HandlerException;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fragment路由器 - 用于创建Fragment实例
 */
public class FragmentRouter {

    public static Fragment createFragment(String router, String url) {
        if (TextUtils.isEmpty(router)) {
            return new Fragment();
        }

        // Any router containing "/webFragment" has the URL resolved by UrlNavigator first and
        // passed as the "url" string extra.
        if (router.contains("/webFragment")) {
            String resolvedUrl = UrlNavigator.getInstance().resolveUrl(url);
            return (Fragment) ARouter.getInstance().build(router)
                    .withString("url", resolvedUrl)
                    .navigation();
        }

        try {
            return (Fragment) ARouter.getInstance().build(router).navigation();
        } catch (HandlerException e) {
            // 路由失败时返回空Fragment
            return new Fragment();
        }
    }
}
