package app.session;

import http.MediaType;
import http.RequestBody;

import com.google.gson.Gson;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.UploadSignBean;

import app.network3.NetworkManager;

import async.Call;

import java.util.Map;

import ui.DomainView;
import ui.UserSessionView;
import router.Router;

public class SignRepository {

    public String getAuthorization() {
        CacheUserInfo userInfo = getCacheUserInfo();
        // With no cached user this returns an empty string, not null. Otherwise it joins type and
        // token with a space: "Bearer" and "abc" give "Bearer abc".
        return (userInfo == null) ? "" : userInfo.getToken_type() + " " + userInfo.getAccessToken();
    }

    public Domain getDomain() {
        // Resolves the area service by router path; returns null if navigation yields nothing.
        DomainView domainView = (DomainView) Router.getInstance().build("/router_module_area/service_area").navigation();
        return (domainView == null) ? null : domainView.getDomain();
    }

    public CacheUserInfo getCacheUserInfo() {
        UserSessionView view = (UserSessionView) Router.getInstance().build("/router_module_login/service_login").navigation();
        return (view == null || view.getCachedUser() == null) ? null : view.getCachedUser();
    }

    public Call<UploadSignBean> downloadSign(Map<String, String> params) {
        String json = new Gson().toJson(params);
        // The params become a flat JSON object, such as {"id":"7"}, sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return NetworkManager.create(SignApi.class).downloadSign(getAuthorization(), requestBody);
    }

    public Call<UploadSignBean> uploadSign(Map<String, String> params) {
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return NetworkManager.create(SignApi.class).uploadSign(getAuthorization(), requestBody);
    }
}
