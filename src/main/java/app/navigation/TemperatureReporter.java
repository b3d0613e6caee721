/*
 * Opens the temperature report page. It fetches the area domain and the cached login user through
 * ARouter services, then packs the user name, parsed real name, bearer token and an upload
 * endpoint into a JSON string. It navigates to the health route with that string under "data".
 * Both lookups run again on every call, so no user state is kept here. validateUserInfo is a
 * separate entry point with a similar check and is not called by openTemperaturePage.
 */
package app.navigation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.ServiceAreaHelper;
import app.route2.RouteNavigator;
import app.text.TokenParser;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.Domain;

import org.json.JSONObject;

import ui.DomainView;
import ui.UserSessionView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 体温上报器 - 负责体温上报流程
 */
public class TemperatureReporter {

    public static volatile TemperatureReporter instance;

    /**
     * 获取单例实例（线程安全）
     */
    public static TemperatureReporter getInstance() {
        if (instance == null) {
            synchronized (TemperatureReporter.class) {
                if (instance == null) {
                    instance = new TemperatureReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 打开体温上报页面
     * @param context 上下文
     */
    public void openTemperaturePage(Context context) {
        String tempData = "";
        try {
            tempData = buildTemperatureData();
        } catch (Exception e) {
            e.printStackTrace();
            // If buildTemperatureData throws, tempData is still empty here, so any failure shows
            // the toast with the exception text and skips navigation.
            if (TextUtils.isEmpty(tempData)) {
                Toast.makeText(context, "测温记录，打开失败: " + e.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("data", tempData);
        RouteNavigator.navigateWithBundle("/Health/temperature", bundle);
    }

    /**
     * 验证用户信息
     * @param context 上下文
     * @throws Exception 验证失败时抛出异常
     */
    public void validateUserInfo(Context context) throws Exception {
        Domain areaService = getAreaService();
        CacheUserInfo userInfo = getUserInfoService();

        // Requires a school name, whereas buildTemperatureData requires an access token; the
        // portal URL check runs only once user and area are known to be present.
        if (userInfo == null || areaService == null || TextUtils.isEmpty(userInfo.getSchoolName())) {
            throw new Exception("缺少用户信息");
        }

        if (TextUtils.isEmpty(areaService.getPortal_url())) {
            throw new Exception("用户数据更新，请重新登录");
        }
    }

    /**
     * 构建体温数据JSON
     */
    private String buildTemperatureData() throws Exception {
        Domain areaService = getAreaService();
        CacheUserInfo userInfo = getUserInfoService();

        // The null checks come first so that getPortal_url is never called on a null domain.
        if (userInfo == null || areaService == null || TextUtils.isEmpty(userInfo.getAccessToken())) {
            throw new Exception("缺少用户信息");
        }

        if (TextUtils.isEmpty(areaService.getPortal_url())) {
            throw new Exception("用户数据更新，请重新登录");
        }

        JSONObject json = new JSONObject();
        json.put("id", userInfo.getUserName());
        json.put("real_name", TokenParser.parse(userInfo.getRealName()));
        // A token "abc" is sent as "Bearer abc".
        json.put("accessToken", "Bearer " + userInfo.getAccessToken());
        // The endpoint base comes from ServiceAreaHelper, not from the areaService checked above,
        // with the fixed temperature path appended to its portal URL.
        json.put("upload_server", ServiceAreaHelper.getServiceAreaDomain().getPortal_url()
                + "/gw/sbocapi/temperature_gun/v1/temperatures");

        return json.toString();
    }

    /**
     * 获取地区域名信息
     */
    private Domain getAreaService() {
        DomainView service = (DomainView) ARouter.getInstance()
                .build("/router_module_area/service_area")
                .navigation();
        return service != null ? service.getDomain() : null;
    }

    /**
     * 获取缓存的用户信息
     */
    private CacheUserInfo getUserInfoService() {
        UserSessionView service = (UserSessionView) ARouter.getInstance()
                .build("/router_module_login/service_login")
                .navigation();
        // Null when the service is missing or has no cached user.
        return service != null && service.getCachedUser() != null ? service.getCachedUser() : null;
    }

}
