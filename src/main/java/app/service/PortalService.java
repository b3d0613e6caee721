/*
 * Binds a push token through PushBindApi. Building the service, done once by getInstance under a
 * double-checked lock, points NetworkManager's "portal_url" domain at the stored portal address.
 * It does this only when a domain is stored and that address is non-empty; otherwise the domain
 * keeps its earlier value.
 */
package app.service;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.Domain;

import app.network.api.PushBindApi;
import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Binds the device's push token to the user on the area portal (PushBindApi).
 */
public class PortalService extends SignRepository {
    public static volatile PortalService instance;
    public PushBindApi api;

    public PortalService() {
        api = NetworkManager.create(PushBindApi.class);
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static PortalService getInstance() {
        if (instance == null) {
            synchronized (PortalService.class) {
                if (instance == null) {
                    instance = new PortalService();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the repositories, the caller supplies the authorization here rather than
     * SignRepository. The body is forwarded unchanged, and the raw response is returned unparsed.
     */
    public Observable<ResponseBody> queryPortal(String authorization, RequestBody body) {
        return api.bindPushUser(authorization, body);
    }
}
