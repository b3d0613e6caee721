/*
 * Fetches the signed-in user's v3 grant through a PdGrantApi that NetworkManager creates once per
 * repository. getInstance builds one shared repository on first use, with a double-checked lock on
 * the volatile field.
 */
package app.service;

import com.valrivel.lib_base.bean.PdGrantResultV3;

import app.network.api.PdGrantApi;
import app.network3.NetworkManager;
import app.session.SignRepository;

import io.reactivex.Observable;

/**
 * The signed-in user's VIP grant (v3: the member levels per stage and the product suites).
 */
public class GrantRepository extends SignRepository {

    public static volatile GrantRepository instance;

    public static GrantRepository getInstance() {
        if (instance == null) {
            synchronized (GrantRepository.class) {
                if (instance == null) {
                    instance = new GrantRepository();
                }
            }
        }
        return instance;
    }

    public PdGrantApi api;

    public GrantRepository() {
        api = NetworkManager.create(PdGrantApi.class);
    }

    /**
     * The authorization from SignRepository is read each time this is called, not when the
     * repository is built.
     */
    public Observable<PdGrantResultV3> getGrantV3() {
        return api.getPdGrantV3(getAuthorization());
    }
}
