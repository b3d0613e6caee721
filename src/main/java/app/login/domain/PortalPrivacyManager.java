/*
 * Loads the user privacy list through one lazily created shared instance. The constructor
 * registers "portal_url" from the stored Domain when that domain has a non-empty portal URL, and
 * otherwise leaves it untouched. The privacy request itself does not depend on that domain.
 */
package app.login.domain;

import android.text.TextUtils;

import api.PrivacyApi;

import app.network3.NetworkManager;
import app.session.SignRepository;

import com.solrino.login.bean.UserPrivacyEntity;
import com.valrivel.lib_base.bean.Domain;

import io.reactivex.Observable;

public class PortalPrivacyManager extends SignRepository implements PrivacyService {
    public PrivacyApi privacyApi = NetworkManager.create(PrivacyApi.class);

    public static volatile PortalPrivacyManager instance;

    public PortalPrivacyManager() {
        // Read once at construction, so a Domain stored later is not applied to this instance.
        Domain domain = getDomain();
        if(domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static PortalPrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PortalPrivacyManager.class) {
                if (instance == null) {
                    instance = new PortalPrivacyManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<UserPrivacyEntity> getUserPrivacy() {
        // Passes a fixed absolute URL, not one built from "portal_url"; the setting
        // uxin.privacy_list_url may name another.
        return privacyApi.getUserPrivacy(System.getProperty("uxin.privacy_list_url", "http://portal.example/A01/A01043/A01043015/list.json"));
    }
}
