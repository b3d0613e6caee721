/*
 * Offers one shared service that sends portal config requests and version checks through a
 * UserConfigApi proxy created by NetworkManager. The constructor also registers the configured
 * center server URL under the "national_portal_url" domain key, so that mapping exists once the
 * first instance is built. getInstance uses double-checked locking on the volatile field so that
 * concurrent first callers end up with the same instance.
 */
package app.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.valrivel.lib_base.bean.ViewVersionBean;
import com.valrivel.lib_base.config.AppConfig;

import io.reactivex.Observable;

import app.network.api.UserConfigApi;
import app.network3.NetworkManager;
import app.session.SignRepository;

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
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl()); // 设置国家门户路径
    }

    @Override
    public Observable<ResponseBody> fetchPortal(String appKey, RequestBody callback) {
        // Returns the API's Observable as is, with no thread switching or error recovery applied,
        // so callers must compose those themselves.
        return api.postUserConfig(appKey, callback);
    }

    @Override
    public Observable<ViewVersionBean> getViewVersion(String appId, RequestBody callback) {
        return api.checkVersion(appId, callback);
    }
}
