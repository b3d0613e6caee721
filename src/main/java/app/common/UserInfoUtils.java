/*
 * Reads the logged-in user's data through the login service, looked up by its ARouter path on
 * every call, and the area domain through the area service. When there is no cached user, the
 * string getters return "" and the detail getters return null; each logs an error. isOwnHost
 * compares a URL's host with the cookie domains of the portal and the center server.
 */
package app.common;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.ParentDetailInfo;
import com.valrivel.lib_base.bean.StudentDetailInfo;
import com.valrivel.lib_base.bean.TeacherDetailInfo;
import com.valrivel.lib_base.config.AppConfig;

import app.log.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import ui.DomainView;
import ui.UserSessionView;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

public class UserInfoUtils {

    public static String getSchoolId(){
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getSchoolId() : "";
    }

    public static String getAreaId(){
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getAreaId() : "";
    }

    public static String getAccessToken(){
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getAccessToken() : "";
    }

    /**
     * Matches user type "2" or "3"; isParent matches "4" and isStudent matches "0".
     */
    public static boolean isTeacherOrStaff() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null && (cacheUserInfo.getUserType().equals("2") || cacheUserInfo.getUserType().equals("3"));
    }

    public static boolean isParent() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null && cacheUserInfo.getUserType().equals("4");
    }

    public static boolean isStudent() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null && cacheUserInfo.getUserType().equals("0");
    }

    /**
     * Returns null and logs an error when the login service is not found or holds no cached user;
     * every string getter below relies on this.
     */
    public static CacheUserInfo getCacheUserInfo() {
        UserSessionView service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (service == null || service.getCachedUser() == null) {
            Logger.error("缺少用户信息");
            return null;
        }
        return service.getCachedUser();
    }

    /**
     * The detail getters below also require a cached user, so they return null when nobody is
     * logged in, even if detail data exists.
     */
    public static TeacherDetailInfo getTeacherDetail() {
        UserSessionView service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (service == null || service.getCachedUser() == null) {
            Logger.error("缺少用户信息");
            return null;
        }
        TeacherDetailInfo detailInfo = service.getTeacherInfo();
        return detailInfo == null ? null : detailInfo;
    }
    /**
     * Returns null when there is no teacher detail; otherwise returns the class list from its
     * data.
     */
    public static List<TeacherDetailInfo.Data.ClassInfo>  getClassList2() {
        UserSessionView service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (service == null || service.getCachedUser() == null) {
            Logger.error("缺少用户信息");
            return null;
        }
        TeacherDetailInfo detailInfo = service.getTeacherInfo();
        return detailInfo == null ? null :detailInfo.getData().getClassList();
    }
    public static ParentDetailInfo getParentDetail() {
        UserSessionView service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (service == null || service.getCachedUser() == null) {
            Logger.error("缺少用户信息");
            return null;
        }
        ParentDetailInfo detailInfo = service.getParentInfo();
        return detailInfo == null ? null : detailInfo;
    }

    public static StudentDetailInfo getStudentDetail() {
        UserSessionView service = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        if (service == null || service.getCachedUser() == null) {
            Logger.error("缺少用户信息");
            return null;
        }
        StudentDetailInfo detailInfo = service.getStudentInfo();
        return detailInfo == null ? null : detailInfo;
    }

    public static String getUserName() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getUserName() : "";
    }

    public static String getPhone() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getPhone() : "";
    }

    /**
     * Same as getPhone but passed through PhoneUtils.maskPhone.
     */
    public static String getMaskedPhone() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? PhoneUtils.maskPhone(cacheUserInfo.getPhone()) : "";
    }

    public static String getRealName() {
        CacheUserInfo cacheUserInfo = getCacheUserInfo();
        return cacheUserInfo != null ? cacheUserInfo.getRealName() : "";
    }

    /**
     * Returns null when the area service has no domain set.
     */
    public static String getPortalUrl() {
        DomainView service = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
        Domain domain = service.getDomain();
            if (domain != null) {
            return domain.getPortal_url();
        }
        return null;
    }

    /**
     * Whether the url's host lies in the cookie domain of the area portal or of the center server,
     * the servers the access token is for. With the portal https://portal.area.example, the page
     * https://h5.area.example/a is such a host and https://other.example/a is not.
     */
    public static boolean isOwnHost(String url) {
        // A null or empty url, or one that parses with no host (such as a string with no scheme),
        // is never own.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String server : new String[]{getPortalUrl(), AppConfig.getInstance().getConfig().getCenterServerUrl()}) {
            // Servers with an empty URL or no host are skipped.
            String serverHost = TextUtils.isEmpty(server) ? null : Uri.parse(server).getHost();
            if (!TextUtils.isEmpty(serverHost)) {
                // With one dot, the whole host is the domain: "area.example" gives
                // ".area.example". With more dots, the first label is cut off:
                // "portal.area.example" also gives ".area.example".
                int index = serverHost.indexOf(".");
                String cookieDomain = index == serverHost.lastIndexOf(".") ? "." + serverHost : serverHost.substring(index);
                // The added leading dot lets the bare domain match (".area.example") and keeps
                // "evilarea.example" out, because a dot must come before "area".
                if (("." + host).endsWith(cookieDomain)) {
                    return true;
                }
            }
        }
        return false;
    }

}
