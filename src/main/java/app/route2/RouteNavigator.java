/*
 * Static helpers around ARouter for opening routed screens and fetching routed services. Each
 * helper builds a Postcard from a path and may attach a Bundle, a zero transition or a request
 * code. It then calls navigation with the given Activity, the top Activity, the application
 * instance or no context. When handed a null bundle, the helpers that check for one fall back to
 * another helper.
 */
package app.route2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valrivel.lib_base.base.BaseApplication;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * RouteNavigator - 路由导航工具类
 * 封装 Router 路由框架的跳转逻辑
 */
public class RouteNavigator {

    public static void inject(Context context) {
        // Lets ARouter fill the @Autowired fields of the given object; it must run before those
        // fields are read.
        ARouter.getInstance().inject(context);
    }

    /**
     * 获取服务实例
     *
     * @param routerPath 路由路径
     * @return 服务实例
     */
    public static Object getService(String routerPath) {
        // navigation() with no context returns what the path resolves to, such as a provider
        // instance. navigateWithBundle reuses this call as its plain navigation when the bundle is
        // null.
        return ARouter.getInstance().build(routerPath).navigation();
    }

    // ==================== Activity 跳转 ====================

    /**
     * Activity 跳转（无转场动画）
     *
     * @param activity   当前 Activity
     * @param routerPath 路由路径
     */
    public static void navigateActivity(Activity activity, String routerPath) {
        // Zero enter and exit animation resources turn off the transition animation.
        ARouter.getInstance()
                .build(routerPath)
                .withTransition(0, 0)
                .navigation(activity);
    }

    /**
     * Activity 跳转（带 Bundle）
     */
    public static void navigateActivityWithBundle(Activity activity, String routerPath, Bundle bundle) {
        // A null bundle falls back to the plain jump without a transition.
        if (bundle == null) {
            navigateActivity(activity, routerPath);
            return;
        }
        ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .withTransition(0, 0)
                .navigation(activity);
    }

    public static void navigateForResult(Activity activity, String routerPath, int requestCode) {
        // Passing a request code starts the target for a result, which is delivered to this
        // activity's onActivityResult.
        ARouter.getInstance()
                .build(routerPath)
                .navigation(activity, requestCode);
    }

    public static void navigateForResultWithBundle(Activity activity, String routerPath, Bundle bundle, int requestCode) {
        ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .navigation(activity, requestCode);
    }


    public static void navigateWithRequestCode(String routerPath, int requestCode) {
        // The result goes to the screen in front.
        ARouter.getInstance()
                .build(routerPath)
                .navigation(ActivityUtils.getTopActivity(), requestCode);
    }

    public static void navigateWithBundle(String routerPath, Bundle bundle) {
        if (bundle == null) {
            getService(routerPath);
            return;
        }
        ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .navigation();
    }

    public static void navigateWithBundleForResult(String routerPath, Bundle bundle, int requestCode) {
        // A null bundle routes through getService, so no request code is applied.
        if (bundle == null) {
            getService(routerPath);
            return;
        }
        ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .withFlags(requestCode)
                .navigation();
    }


    /**
     * 服务跳转（带回调）
     *
     * @param routerPath 路由路径
     * @param callback   导航回调
     */
    public static void navigateWithCallback(String routerPath, NavigationCallback callback) {
        // Uses the application instance as context, so no Activity is needed; the callback learns
        // whether the route was found, lost, arrived at or interrupted.
        ARouter.getInstance()
                .build(routerPath)
                .navigation(BaseApplication.getInstance(), callback);
    }
}
