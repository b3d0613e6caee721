package app.service;

import http.RequestCallback;
import http.ResponseBody;

import com.valrivel.lib_base.bean.ViewVersionBean;
import com.valrivel.lib_base.config.AppConfig;

import reactive.Call;

import app.network.api.UserConfigApi;
import app.network3.NetworkManager;
import app.session.SignRepository;

/**
 * Singleton for portal and view-version requests.
 */
public class NationalPortalManager extends SignRepository implements ViewVersionService {

    public static volatile NationalPortalManager instance;

    public static NationalPortalManager getInstance() {
        if (instance == null) {
            synchronized (NationalPortalManager.class) {
                if (instance == null) {
                    instance = new NationalPortalManager();
                }
            }
        }
        return instance;
    }

    public UserConfigApi api;

    public NationalPortalManager() {
        api = NetworkManager.create(UserConfigApi.class);
        // The "national_portal_url" domain is set from config when the instance is built, so
        // config must be loaded before the first getInstance().
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl()); // 设置国家门户路径
    }

    @Override
    public Call<ResponseBody> fetchPortal(String appKey, RequestCallback callback) {
        // Passes the call straight through.
        return api.fetchPortal(appKey, callback);
    }

    @Override
    public Call<ViewVersionBean> getViewVersion(String appId, RequestCallback callback) {
        return api.getViewVersion(appId, callback);
    }
}
