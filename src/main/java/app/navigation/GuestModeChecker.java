/*
 * Decides whether the user is in guest mode by looking up the guest service through
 * RouteNavigator. It lets callers block an action in that case by showing a message and opening
 * the guest dialog route.
 */
package app.navigation;

import app.log.Logger;
import app.route2.RouteNavigator;

import ui.GuestService;

/**
 * 游客模式检查器 - 检查是否处于游客模式
 */
public class GuestModeChecker {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile GuestModeChecker instance;

    /**
     * 获取单例实例（线程安全）
     */
    public static GuestModeChecker getInstance() {
        if (instance == null) {
            synchronized (GuestModeChecker.class) {
                if (instance == null) {
                    instance = new GuestModeChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 如果是游客模式，显示提示并返回true
     * @return 如果是游客模式返回true
     */
    public boolean promptIfGuest() {
        if (isGuest()) {
            Logger.showMessage("游客模式，需要完善信息");
            RouteNavigator.getService("/Main/GuestModeDialogActivity");
            return true;
        }
        return false;
    }

    /**
     * 检查是否是游客模式
     */
    public boolean isGuest() {
        GuestService guestService = (GuestService) RouteNavigator.getService("/router_module_guest/service_guest");
        // A missing service counts as not guest.
        return guestService != null && guestService.isEnabled();
    }
}
