/*
 * Builds the signature upload and download calls. It looks up the cached user through an ARouter
 * service, makes an Authorization value from it, serializes the parameter map to JSON and sends
 * the body through SignApi created by NetworkManager. Each call looks the user up again, so a
 * changed login is picked up.
 */
package app.session;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.UploadSignBean;

import app.network3.NetworkManager;

import io.reactivex.Observable;

import java.util.Map;

import ui.DomainView;
import ui.UserSessionView;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignRepository {

    public String getAuthorization() {
        CacheUserInfo userInfo = getCacheUserInfo();
        // With no cached user the value is empty; otherwise token type and access token are joined
        // by one space, e.g. type T and token abc give "T abc".
        return (userInfo == null) ? "" : userInfo.getToken_type() + " " + userInfo.getAccessToken();
    }

    public Domain getDomain() {
        DomainView domainView = (DomainView) ARouter.getInstance().build("/router_module_area/service_area").navigation();
        return (domainView == null) ? null : domainView.getDomain();
    }

    public CacheUserInfo getCacheUserInfo() {
        UserSessionView view = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
        // Returns null when the login service is not found or holds no user.
        return (view == null || view.getCachedUser() == null) ? null : view.getCachedUser();
    }

    public Observable<UploadSignBean> downloadSign(Map<String, String> params) {
        // The map becomes a flat JSON object of string keys and string values.
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return NetworkManager.create(SignApi.class).downloadSign(getAuthorization(), requestBody);
    }

    public Observable<UploadSignBean> uploadSign(Map<String, String> params) {
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return NetworkManager.create(SignApi.class).uploadSign(getAuthorization(), requestBody);
    }
}
