/*
 * Resolves a user's service domain from the national center server, keyed either by a union id or
 * by a login account. Both lookups first try a stored Domain through getCachedDomain. On a miss
 * they encrypt the key with an app key derived from the app signature, add the device id, and call
 * the domain API. buildDomain then fills in account, time, area and websocket URL on the reply's
 * Domain and saves it as JSON. The cacheEnabled flag and the isTemp argument decide which stored
 * copy, if any, is consulted.
 */
package app.login.domain;

import util.JsonUtils;
import util.TimeUtils;

import android.text.TextUtils;

import api.DomainAuthApi;

import app.common.DeviceIdHelper;
import app.common.SignatureUtils;
import app.network3.NetworkManager;
import app.session.SignRepository;

import com.solrino.login.bean.NationalServiceBean;
import com.valrivel.common.network.error.CostomBizException;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.util.NativeHelper;

import crypto.AesCipher;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import util.SpUtils;

import java.util.HashMap;

public class NationalDomainManager extends SignRepository implements DomainService {
    public DomainAuthApi domainApi = NetworkManager.create(DomainAuthApi.class);
    /**
     * When false, normal lookups always go to the network; temporary lookups still read the
     * temporary copy.
     */
    public boolean cacheEnabled = true;

    public static volatile NationalDomainManager instance;

    public NationalDomainManager() {
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    public static NationalDomainManager getInstance() {
        if (instance == null) {
            synchronized (NationalDomainManager.class) {
                if (instance == null) {
                    instance = new NationalDomainManager();
                }
            }
        }
        return instance;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /**
     * Re-reads the center server URL, so a config change takes effect without building a new
     * instance.
     */
    public void refreshPortalUrl() {
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    private Domain getCachedDomain(String loginAccount, boolean isTemp) {
        // The | operator evaluates both sides. The cache is consulted when caching is on or a
        // temporary domain is asked for, but never for an empty account. Example: cacheEnabled
        // false and isTemp true still read the temporary copy.
        if (!(cacheEnabled | isTemp) || TextUtils.isEmpty(loginAccount)) {
            return null;
        }

        Domain domain = isTemp ? getTemporaryDomain() : getDomain();
        // A stored domain is reused only for the same account, so switching accounts forces a new
        // request.
        return domain != null && loginAccount.equals(domain.getLoginAccount()) ? domain : null;
    }

    @Override
    public Observable<Domain> getDomainsByCode(final String unionId, boolean isTemp) {

        Domain domain = getCachedDomain(unionId, isTemp);
        if (domain != null) {
            return Observable.just(domain);
        }

        // The native helper turns the app's signature MD5 into the AES key used to encrypt the
        // identifier.
        String appKey = NativeHelper.getInstance().stringFromJNI(SignatureUtils.getAppSignatureMd5(BaseApplication.getInstance()));
        HashMap<String, String> map = new HashMap<>(2);
        try {
            // If encryption throws, the exception is only printed and the request is sent without
            // "unionId".
            map.put("unionId", AesCipher.encrypt(appKey, unionId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("appId", DeviceIdHelper.getInstance().getDeviceId());
        map.put("xpos", "1");
        return domainApi.loginWeixinStudentParentDomain(map)
                .map(new Function<NationalServiceBean, Domain>() {
                    @Override
                    public Domain apply(@NonNull NationalServiceBean bean) throws Exception {
                        // A successful reply becomes a Domain stored under the union id as its
                        // login account. Later cache checks therefore compare against that id.
                        if (bean != null && bean.isSuccess() && bean.getData() != null) {
                            return buildDomain(unionId, bean);
                        }
                        if (TextUtils.isEmpty(bean.getMessage())) {
                            throw new Exception("域名获取失败!");
                        } else {
                            // A reply with a message becomes a business exception carrying the sub
                            // code. A reply without a message becomes a generic failure.
                            throw new CostomBizException(bean.getSubCode(), bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public Observable<Domain> getDomainsByName(final String loginAccount, boolean isTemp) {

        Domain domain = getCachedDomain(loginAccount, isTemp);
        if(domain != null) {
            return Observable.just(domain);
        }

        String appKey = NativeHelper.getInstance().stringFromJNI(SignatureUtils.getAppSignatureMd5(BaseApplication.getInstance()));
        HashMap<String, String> map = new HashMap<>(2);
        try {
            // As in getDomainsByCode, an encryption failure leaves "loginAccount" out of the
            // request.
            map.put("loginAccount", AesCipher.encrypt(appKey, loginAccount));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("appId",DeviceIdHelper.getInstance().getDeviceId());
        map.put("xpos", "1");
        return domainApi.loginStudentParentDomain(map)
                .map(new Function<NationalServiceBean, Domain>() {
                    @Override
                    public Domain apply(@NonNull NationalServiceBean bean) throws Exception {
                        if (bean != null && bean.isSuccess() && bean.getData() != null) {
                            return buildDomain(loginAccount, bean);
                        }
                        if (TextUtils.isEmpty(bean.getMessage())) {
                            throw new Exception("域名获取失败!");
                        } else {
                            throw new CostomBizException(bean.getSubCode(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Stamps the reply's Domain with the account, the current time and the area id and name. It
     * then persists the result, which is what later getCachedDomain calls read back.
     */
    private Domain buildDomain(String loginAccount, NationalServiceBean bean) throws Exception {
        if (bean == null) {
            throw new CostomBizException("获取域名失败");
        }
        if (!bean.isSuccess()) {
            throw new CostomBizException(bean.getSubCode(), bean.getMessage());
        }
        Domain domains = bean.getData().getDomains();
        domains.setLoginAccount(loginAccount);
        domains.setDomainTime(TimeUtils.getCurrentTime());
        domains.setAreaId(bean.getData().getId());
        domains.setAreaName(bean.getData().getName());
        if(!TextUtils.isEmpty(domains.getPortal_url())) {
            domains.setLp_url(domains.getPortal_url().replace("http", "ws"));// http -> ws, https -> wss
        }
        // Written to the non-temporary key; getTemporaryDomain reads a separate key.
        SpUtils.putString("sp_domain_detail", JsonUtils.toJson(domains));
        return domains;
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed.
     */
    public Domain getTemporaryDomain() {
        String domainJson = SpUtils.getString("sp_domain_detail_temporary", "");
        if (TextUtils.isEmpty(domainJson)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(domainJson, Domain.class);
        } catch (Exception e) {
            return null;
        }
    }
}
