/*
 * Implements the binding calls by forwarding each one to a Retrofit service built through
 * NetworkManager and adding the authorization value inherited from SignRepository. One shared
 * instance is created lazily. Its constructor registers the saved portal URL under the
 * "portal_url" domain key, so requests routed by that key reach it. Binding first turns the app's
 * signing MD5 into a secret through a native helper. It then sends the AES-encrypted account
 * rather than the plain value.
 */
package app.bind;

import android.text.TextUtils;

import com.solrino.module_me.bean.BindStatusBean;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.BaseRequestBean;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.util.NativeHelper;

import app.bind.service.BindService;
import app.common.SignatureUtils;
import crypto.AesCipher;
import app.network3.NetworkManager;
import app.session.SignRepository;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class BindManager extends SignRepository implements BindApi {

    public volatile static BindManager instance;
    public BindService api;

    public BindManager() {
        // NetworkManager.create throws a NullPointerException while its global Retrofit is unset,
        // so this constructor must not run before NetworkManager.init.
        api = NetworkManager.create(BindService.class);
        Domain domain = getDomain();
        // The domain is registered only when a saved domain exists with a non-empty portal URL,
        // and setDomain also ignores values that don't start with "http".
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    /**
     * Double-checked locking on the volatile field: the outer check skips the lock once the
     * instance exists, and the inner check stops two racing threads from both constructing it.
     */
    public static BindManager getInstance() {
        if (instance == null) {
            synchronized (BindManager.class) {
                if (instance == null) {
                    instance = new BindManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ResponseBody> fetchBindInfo() {
        return api.fetchBindInfo(getAuthorization());
    }

    @Override
    public Observable<BaseRequestBean> requestUnbind() {
        return api.requestUnbind(getAuthorization());
    }

    @Override
    public Observable<BindStatusBean> getBindStatus() {
        return api.getBindStatus(getAuthorization());
    }

    @Override
    public Observable<BaseRequestBean> bindAccount(String account) {
        NativeHelper nativeHelper = NativeHelper.getInstance();
        // The signing-certificate MD5 goes to the native helper, and the string it returns is
        // passed with the account to AesCipher.encrypt.
        String signature = SignatureUtils.getAppSignatureMd5(BaseApplication.getInstance());
        String secret = nativeHelper.stringFromJNI(signature);
        String encrypt = null;
        // If encryption throws, the returned Observable fails with that error and no bind
        // request is sent.
        try {
            encrypt = AesCipher.encrypt(secret, account);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }

        return api.bindAccount(getAuthorization(), encrypt);
    }
}
