/*
 * Handles deep-link URIs for two app hosts, a teacher host and a parent host, matched ignoring
 * case; handleUri returns false for any other host. Each host has its own path table, checked in
 * order: exact paths compared ignoring case, then prefix paths, and finally any unmatched path is
 * passed to RouteNavigator as a route. Some targets are gated by GuestModeChecker. Home fragment
 * paths are posted on LiveBus, and main fragment paths open the main activity with a tab index
 * taken from the last path segment.
 */
package app.navigation;

import util.AppHolder;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valrivel.lib_base.bus.LiveBus;

import app.config2.Routes;
import app.route2.RouteNavigator;

/**
 * URI路由器 - 处理自定义URI的路由解析
 */
public class UriRouter {

    public static volatile UriRouter instance;

    /**
     * 获取单例实例（线程安全）
     */
    public static UriRouter getInstance() {
        if (instance == null) {
            synchronized (UriRouter.class) {
                if (instance == null) {
                    instance = new UriRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 处理URI - 根据host路由到不同的处理方法
     * @param uri 要处理的URI
     * @return 是否处理成功
     */
    public boolean handleUri(Uri uri) {
        // 根据host类型分发到不同的路由处理方法
        if (isTeacherHost(uri)) {
            return routeTeacherUri(uri);
        } else if (isParentHost(uri)) {
            return routeParentUri(uri);
        }
        return false;
    }

    /**
     * 判断是否为教师端host
     */
    private boolean isTeacherHost(Uri uri) {
        String host = uri.getHost();
        return !TextUtils.isEmpty(host) && "com.renlavik.uxin.teacher".equalsIgnoreCase(host);
    }

    /**
     * 判断是否为家长端host
     */
    private boolean isParentHost(Uri uri) {
        String host = uri.getHost();
        return !TextUtils.isEmpty(host) && "com.renlavik.uxin.parent".equalsIgnoreCase(host);
    }

    /**
     * 路由教师端URI
     */
    private boolean routeTeacherUri(Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return false;

        // A guest gets the prompt instead of the page, yet the URI still counts as handled.
        if (Routes.NotifyRoutes.historyPath.equalsIgnoreCase(path)) {
            if (!GuestModeChecker.getInstance().promptIfGuest()) {
                RouteNavigator.getService("/NOTIFY/NotifyActivity");
            }
            return true;
        }
        else if(Routes.HealthRoutes.temperaturePath.equalsIgnoreCase(path)) {
            // This branch and the settings, performance, test, homework and both prefix branches
            // fall through to the final return true.
            if (!GuestModeChecker.getInstance().promptIfGuest()) {
                //体温检测
                TemperatureReporter.getInstance().openTemperaturePage(AppHolder.getApp());
            }
        }
        else if (Routes.MeRoutes.settingsPath.equalsIgnoreCase(path)){
            RouteNavigator.getService("/Me/SettingActivity");
        }
        else if (Routes.CommonRoutes.performancePath.equalsIgnoreCase(path)){
            if (!GuestModeChecker.getInstance().promptIfGuest()) {
                RouteNavigator.getService("/NOTIFY/PerformSendActivity");
            }
        }
        else if(Routes.MeRoutes.testPath.equalsIgnoreCase(path)) {
            RouteNavigator.getService("/Me/TestWebBrowserActivity");
        }
        else if(Routes.CommonRoutes.homeworkPath.equalsIgnoreCase(path)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "zy");
            RouteNavigator.navigateWithBundle("/Main/MainActivity", bundle);
        }
        else if(path.startsWith(Routes.HomeRoutes.fragmentPath)) {
            // The whole path is posted on the "lb_key_home_fragment" channel, not just its tail.
            LiveBus.get("lb_key_home_fragment").post(path);
        }
        else if(path.startsWith(Routes.MainRoutes.fragmentPath)) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", parseTabIndex(path));
            RouteNavigator.navigateWithBundle("/Main/MainActivity", bundle);
        }
        else {
            // 未匹配的路径仍尝试跳转，但返回false
            RouteNavigator.getService(path);
            // Unmatched teacher paths are still navigated but reported as false; in routeParentUri
            // the same case returns true.
            return false;
        }

        return true;
    }

    /**
     * 路由家长端URI
     */
    private boolean routeParentUri(Uri uri) {
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) return false;

        // Only the parent host offers student-card routes.
        if (Routes.MeRoutes.studentCardPath.equalsIgnoreCase(path)) {
            RouteNavigator.getService("/EsCard/ElectricStudentCardActivity");
            return true;
        }
        else if(Routes.ScanRoutes.bindStudentCardPath.equalsIgnoreCase(path)) {
            // Null when the URI has no "type" parameter, and stored in the bundle as is.
            String type = uri.getQueryParameter("type");
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            RouteNavigator.navigateWithBundle("/EsCard/BindStudentCardActivity", bundle);
            return true;
        }
        else if(Routes.NotifyRoutes.historyPath.equalsIgnoreCase(path)) {
            if (!GuestModeChecker.getInstance().promptIfGuest()) {
                RouteNavigator.getService("/NOTIFY/NotifyActivity");
            }
            return true;
        }
        else if (Routes.MeRoutes.settingsPath.equalsIgnoreCase(path)){
            RouteNavigator.getService("/Me/SettingActivity");
            return true;
        }
        else if(Routes.CommonRoutes.homeworkPath.equalsIgnoreCase(path)) {
            Bundle bundle = new Bundle();
            bundle.putString("id", "zy");
            RouteNavigator.navigateWithBundle("/Main/MainActivity", bundle);
            return true;
        }
        else if(path.startsWith(Routes.HomeRoutes.fragmentPath)) {
            LiveBus.get("lb_key_home_fragment").post(path);
            return true;
        }
        else if(path.startsWith(Routes.MainRoutes.fragmentPath)) {
            Bundle bundle = new Bundle();
            bundle.putInt("tabIndex", parseTabIndex(path));
            RouteNavigator.navigateWithBundle("/Main/MainActivity", bundle);
            return true;
        }
        else {
            RouteNavigator.getService(path);
            return true;
        }
    }

    /**
     * 解析路径最后一段作为TabIndex
     */
    private int parseTabIndex(String path) {
        // Defaults to 0. "/x/2" gives 2, while "/x/" leaves an empty tail and gives 0. "/x/abc"
        // throws NumberFormatException, which is printed and leaves 0. "/x/-1" gives -1.
        int tabIndex = 0;
        if (TextUtils.isEmpty(path)) {
            return tabIndex;
        }
        try {
            String lastStr = path.substring(path.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(lastStr)){
                return tabIndex;
            }
            tabIndex = Integer.valueOf(lastStr);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return tabIndex;
    }

    /**
     * 导航到指定路由
     * @param router ARouter路由路径
     */
    public void navigateTo(String router) {
        // The route is passed to RouteNavigator.getService unchanged, with no host or guest check.
        RouteNavigator.getService(router);
    }
}
