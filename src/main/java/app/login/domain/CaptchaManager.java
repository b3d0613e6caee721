/*
 * Requests SMS codes and slider captchas through one lazily created shared instance. On
 * construction it makes sure a "portal_url" domain exists. If none is registered, it takes the
 * portal URL from the stored Domain. If no usable URL is stored either, it opens the area selector
 * instead. Only sendSmsCode adds scheduling and error handling. The slider calls return the raw
 * API Observables.
 */
package app.login.domain;

import android.text.TextUtils;

import api.CaptchaApi;

import app.network2.RxTransformers;
import app.network3.NetworkManager;
import app.session.SignRepository;

import com.solrino.login.bean.CaptchaSliderBean;
import com.solrino.login.bean.CaptchaSliderVerifyBean;
import com.solrino.login.bean.SendSmsCodeBean;
import com.valrivel.lib_base.bean.Domain;

import io.reactivex.Observable;

import java.util.HashMap;

public class CaptchaManager extends SignRepository implements CaptchaService {
    public CaptchaApi captchaApi = NetworkManager.create(CaptchaApi.class);

    public static volatile CaptchaManager instance;

    public CaptchaManager() {
        initPortalUrl();
    }

    /**
     * This runs on each construction, but it does nothing when "portal_url" is already registered,
     * so an existing value is kept.
     */
    private void initPortalUrl() {
        if(!NetworkManager.hasDomain("portal_url")) {
            Domain domain = getDomain();
            if(domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
                NetworkManager.setDomain("portal_url", domain.getPortal_url());
            } else {
                // The instance is still created with "portal_url" unset, and requests made before
                // an area is chosen have no portal domain to resolve.
                AccountServiceImpl.getInstance().openAreaSelector();
            }
        }
    }

    public static CaptchaManager getInstance() {
        if (instance == null) {
            synchronized (CaptchaManager.class) {
                if (instance == null) {
                    instance = new CaptchaManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<SendSmsCodeBean> sendSmsCode(String mobile, String captchaId, String captchaCode) {

        HashMap<String, String> map = new HashMap<>(3);
        map.put("mobile", mobile);
        map.put("captchaId", captchaId);
        // The captcha answer travels under the key "xpos", not under a key named for the code.
        map.put("xpos", captchaCode);

        // Only this request gets the thread-switching and error-resume transformers. The slider
        // calls leave scheduling to the caller.
        return captchaApi.sendSmsCode(map)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer());
    }

    @Override
    public Observable<CaptchaSliderVerifyBean> verifyCaptchaSlider(final String captchaId, final String captchaCode) {
        return captchaApi.verifySlider(captchaId, captchaCode);
    }

    @Override
    public Observable<CaptchaSliderBean> getCaptchaSlider(String captchaId) {
        return captchaApi.getSlider(captchaId);
    }
}
