/*
 * Fetches the platform code through PlatformApi. Building the repository, which getInstance does
 * once under a double-checked lock, also points NetworkManager's "portal_url" domain at the stored
 * domain's portal address. It does so only when a domain is stored and its portal address is
 * non-empty; otherwise the domain keeps its earlier value.
 */
package app.service;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.PlatformEntry;

import app.network.api.PlatformApi;
import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;

/**
 * Reads the area portal's platform code (PlatformApi).
 */
public class PlatformRepository extends SignRepository {
    public static volatile PlatformRepository instance;
    public PlatformApi api;

    public PlatformRepository() {
        api = NetworkManager.create(PlatformApi.class);
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static PlatformRepository getInstance() {
        if (instance == null) {
            synchronized (PlatformRepository.class) {
                if (instance == null) {
                    instance = new PlatformRepository();
                }
            }
        }
        return instance;
    }

    /**
     * No authorization is sent. This class sets the portal domain only in its constructor and does
     * not refresh it later.
     */
    public Observable<PlatformEntry> getPlatform() {
        return api.getPlatform();
    }
}
