/*
 * Exposes requestAuthToken through one lazily created shared instance. The call sends the auth
 * code and token to the push API's unbind request. The constructor registers "portal_url" from the
 * stored Domain when that domain has a non-empty portal URL, overwriting any earlier value.
 * Without one it leaves the setting as it was.
 */
package app.login.domain;

import android.text.TextUtils;

import api.PushApi;

import app.network3.NetworkManager;
import app.session.SignRepository;

import okhttp3.ResponseBody;

import com.valrivel.lib_base.bean.Domain;

import io.reactivex.Observable;

public class ConfigManager extends SignRepository implements AuthService {
    public PushApi pushApi = NetworkManager.create(PushApi.class);

    public static volatile ConfigManager instance;

    public ConfigManager() {
        Domain domain = getDomain();
        if(domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResponseBody> requestAuthToken(String authCode, String paushToken) {
        return pushApi.unbindPush(authCode, paushToken);
    }
}
