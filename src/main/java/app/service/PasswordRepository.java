/*
 * Asks the server whether the user's password is too simple, through a PasswordApi that
 * NetworkManager creates once per repository. getInstance builds one shared repository lazily
 * under a double-checked lock on the volatile field.
 */
package app.service;

import com.solrino.module_main.bean.CheckPasswordResult;

import app.network.api.PasswordApi;
import app.network3.NetworkManager;
import app.session.SignRepository;

import io.reactivex.Observable;

/**
 * Whether the signed-in user's password is too simple (data "1": must change, "2": may change).
 */
public class PasswordRepository extends SignRepository {

    public static volatile PasswordRepository instance;

    public static PasswordRepository getInstance() {
        if (instance == null) {
            synchronized (PasswordRepository.class) {
                if (instance == null) {
                    instance = new PasswordRepository();
                }
            }
        }
        return instance;
    }

    public PasswordApi api;

    public PasswordRepository() {
        api = NetworkManager.create(PasswordApi.class);
    }

    /**
     * The authorization is taken from SignRepository at each call, so it is not fixed when the
     * repository is built.
     */
    public Observable<CheckPasswordResult> checkPassword() {
        return api.checkPassword(getAuthorization());
    }
}
