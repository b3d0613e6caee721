/*
 * Backs a login screen: it holds the account, password, SMS code, privacy consent and login mode
 * as LiveData, and runs the network flows for the slider captcha, sending SMS codes, password
 * login, SMS login with registration fallback, WeChat login and auto login. Each flow is wrapped
 * by the ioToMain and errorResume transformers and ends in a ResponseObserver, which toggles the
 * inherited loading state and reports through SingleLiveEvents, the LiveBus, toasts and the Umeng
 * sign-in call. Password and WeChat login first emit a UserRoleInfo tagged with its login type
 * instead of logging in. On success, several flows move the temporary domain detail in SpUtils to
 * its saved key through commitDomainDetail.
 */
package com.solrino.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.analytics.UmengAnalytics;
import app.common.SignatureUtils;
import java.net.URLDecoder;
import crypto.AesCipher;
import app.log.Logger;
import app.login.domain.AccountServiceImpl;
import app.login.domain.CaptchaManager;
import app.login.domain.NationalDomainManager;
import app.navigation.UrlNavigator;
import observer.ResponseObserver;
import app.network2.RxTransformers;
import app.privacy.ResponseErrorHandler;
import app.route2.RouteNavigator;
import com.solrino.login.R;
import com.solrino.login.bean.CaptchaSliderBean;
import com.solrino.login.bean.CaptchaSliderResult;
import com.solrino.login.bean.CaptchaSliderVerifyBean;
import com.solrino.login.bean.CaptchaSliderVerifyResult;
import com.solrino.login.bean.LoginResultBean;
import com.solrino.login.bean.SendSmsCodeBean;
import com.solrino.login.bean.SmsRegisterResponse;
import com.solrino.login.bean.UserRoleInfo;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.SingleLiveEvent;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_base.util.NativeHelper;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import util.SpUtils;

import ui.DomainView;
import ui.VipView;

import com.blankj.utilcode.util.PhoneUtils;

/**
 * The public fields are the same instances the getters return, so code that reads a field directly
 * depends on initData having run the getters first.
 */
public class LoginActivityViewModel extends BaseViewModel {

    /**
     * Two-way inputs for the form; account starts from the account stored by AccountServiceImpl,
     * while password and smsCode start empty.
     */
    public MutableLiveData<String> account;
    public MutableLiveData<String> password;
    public MutableLiveData<String> smsCode;
    /**
     * Despite the name, initData seeds this event with the area name from AccountServiceImpl.
     */
    public SingleLiveEvent<String> token;
    public SingleLiveEvent<Boolean> loginResult;
    public SingleLiveEvent<UserRoleInfo> userRoleInfo;
    public SingleLiveEvent<String> loginTypeEvent;
    public SingleLiveEvent<String> areaEvent;
    public SingleLiveEvent<String> tipEvent;
    public MutableLiveData<String> pendingText;
    public MutableLiveData<Boolean> privacyAgreed;
    public MutableLiveData<Boolean> passwordLoginMode;

    public LoginActivityViewModel(Application application) {
        super(application);
        initData();
    }

    /**
     * Runs every lazy getter once so that each field is non-null before anything reads it; login,
     * smsLogin and sendSmsCode read account, password and smsCode directly as fields.
     */
    private void initData() {
        getAccount();
        getPassword();
        getSmsCode();
        // The login screen reads these as fields too.
        getPrivacyAgreed();
        getPasswordLoginMode();
        getLoginTypeEvent();
        getAreaEvent();
        getTipEvent();
        getTokenEvent().setValue(AccountServiceImpl.getInstance().getAreaName());
    }

    /**
     * Lazy getter: the first call creates the LiveData and seeds it, and later calls return the
     * same instance, so observers stay attached and later values are not overwritten.
     */
    public MutableLiveData<String> getAccount() {
        if (account == null) {
            account = new MutableLiveData<>();
            account.setValue(AccountServiceImpl.getInstance().getAccount());
        }
        return account;
    }

    public MutableLiveData<String> getPassword() {
        if (null == password) {
            password = new MutableLiveData<>();
            password.setValue("");
        }
        return password;
    }

    public MutableLiveData<String> getSmsCode() {
        if (smsCode == null) {
            smsCode = new MutableLiveData<>();
            smsCode.setValue("");
        }
        return smsCode;
    }


    /**
     * Starts false, so login refuses to proceed until the user ticks the consent box.
     */
    public MutableLiveData<Boolean> getPrivacyAgreed() {
        if (privacyAgreed == null) {
            privacyAgreed = new MutableLiveData<>();
            privacyAgreed.setValue(false);
        }
        return privacyAgreed;
    }

    /**
     * False means SMS-code mode is the default. login unboxes this value directly, so it depends
     * on the seed never being null.
     */
    public MutableLiveData<Boolean> getPasswordLoginMode() {
        if (passwordLoginMode == null) {
            passwordLoginMode = new MutableLiveData<>();
            passwordLoginMode.setValue(false);
        }
        return passwordLoginMode;
    }


    /**
     * Each event getter reassigns its field to whatever ensureEvent returns, so the field and the
     * getter always hand out the same object.
     */
    public SingleLiveEvent<Boolean> getLoginResultEvent() {
        loginResult = ensureEvent(loginResult);
        return loginResult;
    }

    public SingleLiveEvent<UserRoleInfo> getUserRoleInfoEvent() {
        userRoleInfo = ensureEvent(userRoleInfo);
        return userRoleInfo;
    }

    public SingleLiveEvent<String> getAreaEvent() {
        areaEvent = ensureEvent(areaEvent);
        return areaEvent;
    }

    public SingleLiveEvent<String> getTipEvent() {
        tipEvent = ensureEvent(tipEvent);
        return tipEvent;
    }

    public SingleLiveEvent<String> getLoginTypeEvent() {
        loginTypeEvent = ensureEvent(loginTypeEvent);
        return loginTypeEvent;
    }
    public SingleLiveEvent<String> getTokenEvent() {
        token = ensureEvent(token);
        return token;
    }

    /**
     * Asks CaptchaManager for a slider puzzle with the given piece length and hands a good
     * response to the captcha view through the LiveBus instead of a LiveData.
     */
    public void fetchCaptchaSlider(String piece_length) {
        CaptchaManager.getInstance().getCaptchaSlider(piece_length)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderBean t) {
                        // Both the outer code "200" and non-null data are required; a 200 with no
                        // data still shows the failure toast. The response is logged in either
                        // case.
                        if ("200".equals(t.getCode()) && t.getData() != null) {
                            CaptchaSliderResult result = new CaptchaSliderResult("login", t);
                            LiveBus.get("lb_key_slider_resp").post(result);
                        } else {
                            ToastUtils.showShort("获取拼图资源失败");
                        }
                        Logger.error("getCaptchaSlider success: " + t.toString());
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getCaptchaSlider fail: " + e.getMessage());
                        ToastUtils.showShort(e.getLocalMessage());
                    }
                });
    }

    /**
     * Verifies the slider position, sending x as its float string, so 123.5f goes out as "123.5".
     */
    public void verifyCaptchaSlider(String riskToken, float x) {
        CaptchaManager.getInstance().verifyCaptchaSlider(riskToken, String.valueOf(x))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderVerifyBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderVerifyBean t) {
                        Logger.debug("getCaptchaSliderVerify success: " + t.toString());
                        // An outer code of "200" means the server processed the request, and
                        // subCode "200" means the slide was accepted. A rejection posts a false
                        // result with an empty position and toasts the server's data text. Any
                        // other outer code posts nothing and shows nothing.
                        if ("200".equals(t.getCode())) {
                            CaptchaSliderVerifyResult result;
                            if ("200".equals(t.getSubCode())) {
                                result = new CaptchaSliderVerifyResult("login", true, String.valueOf(x));
                            } else {
                                result = new CaptchaSliderVerifyResult("login", false, "");
                                ToastUtils.showLong(t.getData());
                            }
                            LiveBus.get("lb_key_captchasliderverify_success").post(result);
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getCaptchaSliderVerify fail: " + e.getMessage());
                        ToastUtils.showShort(e.getLocalMessage());
                    }
                });
    }

    /**
     * Checks run in a fixed order: account, then password or SMS code depending on the mode, then
     * consent. The first failure toasts and returns before loading is switched on. For example, an
     * empty account in SMS mode shows the phone-number hint, not the account hint.
     */
    public void login(boolean isSavePassword) {
        if (TextUtils.isEmpty(getAccount().getValue())) {
            if (getPasswordLoginMode().getValue()) {
                ToastUtils.showShort(R.string.login_input_account_hint);
            } else {
                ToastUtils.showShort(R.string.login_input_phone_num_hint);
            }
            return;
        }
        if (getPasswordLoginMode().getValue()) {
            if (TextUtils.isEmpty(getPassword().getValue())) {
                ToastUtils.showShort(R.string.login_input_password_hint);
                return;
            }
        } else {
            if (TextUtils.isEmpty(getSmsCode().getValue())) {
                ToastUtils.showShort(R.string.login_input_verification_hint);
                return;
            }
        }
        if (!getPrivacyAgreed().getValue()) {
            ToastUtils.showShort(R.string.login_privace_not_agree_hint);
            return;
        }
        setLoading(true);

        // Password mode does not log in here. It fetches the user's roles and emits them tagged
        // "login_type_phone". After a role is chosen, loginByRoleName finishes the login.
        if (getPasswordLoginMode().getValue()) {
            AccountServiceImpl.getInstance().getUserRole(account.getValue(), password.getValue())
                    .compose(RxTransformers.ioToMainTransformer())
                    .compose(RxTransformers.errorResumeTransformer())
                    .subscribe(new ResponseObserver<UserRoleInfo>() {
                        @Override
                        public void onSuccess(UserRoleInfo t) {
                            // On code 200 the temporary domain detail is committed, or dropped
                            // when isSavePassword is false, and the domain cache is switched on
                            // before the role list reaches the screen.
                            if (null != t && "200".equals(t.getCode())) {
                                commitDomainDetail(isSavePassword);
                                t.setType("login_type_phone");
                                getUserRoleInfoEvent().setValue(t);
                                NationalDomainManager.getInstance().setCacheEnabled(true);
                            } else {
                                String msg = TextUtils.isEmpty(t.getMessage()) ? "" : t.getMessage();
                                ToastUtils.showLong(msg);
                            }
                            setLoading(false);
                        }

                        @Override
                        public void onError(ResponseThrowable e) {
                            Logger.error("failure: " + e.getLocalMessage() + ": " + e.getMessage());
                            setLoading(false);
                            // Errors go first to handleBusinessError under the "account" scene.
                            // Only when it does not handle the error is the domain cache switched
                            // off and the local message toasted.
                            if (!ResponseErrorHandler.getInstance().handleBusinessError(e, "account")) {
                                NationalDomainManager.getInstance().setCacheEnabled(false);
                                ToastUtils.showShort(e.getLocalMessage());
                            }
                        }
                    });
        } else {
            // 验证码登录
            smsLogin();
        }
    }


    /**
     * Completes password login with the stored account and password plus the chosen role id.
     * isSavePassword is passed as false, so the commitDomainDetail call in realLogin discards any
     * temporary domain detail instead of saving it.
     */
    public void loginByRoleName(String userRoleId) {
        setLoading(true);
        realLogin(account.getValue(), userRoleId, password.getValue(), "", false);
    }

    /**
     * Does no input checks of its own; login validates first, and registerBySms calls it again
     * after registering. On success the domain detail is always saved, and the account, not a role
     * id, is reported to analytics.
     */
    public void smsLogin() {
        AccountServiceImpl.getInstance().loginWithSms(account.getValue(), smsCode.getValue())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean t) {
                        Logger.debug("getSmsLogin success: " + t.toString());
                        commitDomainDetail(true);
                        getLoginResultEvent().setValue(true);
                        setLoading(false);
                        UmengAnalytics.getInstance().onProfileSignIn(getAccount().getValue());
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getSmsLogin fail: " + e.getErrorCode() + e.getLocalMessage());
                        getLoginResultEvent().setValue(false);
                        setLoading(false);
                        // Error code "OAUTH-3005" starts SMS registration instead of toasting. A
                        // successful registration calls smsLogin again, so the chain runs login,
                        // then register, then login.
                        if ("OAUTH-3005".equals(e.getErrorCode())) {
                            registerBySms();
                        } else {
                            ToastUtils.showShort(e.getLocalMessage());
                        }
                    }
                });
    }

    /**
     * Registers using the same account and SMS code already entered. It turns loading back on
     * before the follow-up smsLogin, because smsLogin's error path had already cleared it, and it
     * records the "sp_register_success" flag first.
     */
    public void registerBySms() {
        AccountServiceImpl.getInstance().sendSmsRegister(account.getValue(), smsCode.getValue())
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SmsRegisterResponse>() {
                    @Override
                    public void onSuccess(SmsRegisterResponse t) {
                        Logger.debug("getSmsRegister success: " + t.toString());

                        if ("200".equals(t.getCode())) {
                            setLoading(true);
                            SpUtils.putBoolean("sp_register_success", true);
                            smsLogin();
                        } else {
                            ToastUtils.showShort("注册失败");
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getSmsRegister fail: " + e.getMessage());
                        ToastUtils.showShort(e.getLocalMessage());
                    }
                });
    }

    /**
     * Performs the actual password login with a role id. accessToken is accepted but an empty
     * string is sent, and the role id is what goes to analytics as the signed-in profile.
     */
    private void realLogin(final String userName, final String roleId, final String password,
                           String accessToken, final boolean isSavePassword) {
        AccountServiceImpl.getInstance()
                .loginWithPassword(userName, roleId, password, "")
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onSuccess(LoginResultBean t) {
                        commitDomainDetail(isSavePassword);
                        getLoginResultEvent().setValue(true);
                        setLoading(false);
                        UmengAnalytics.getInstance().onProfileSignIn(roleId);
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("_realLogin fail: " + e.getMessage());
                        getLoginResultEvent().setValue(false);
                        setLoading(false);
                        if (!ResponseErrorHandler.getInstance().handleBusinessError(e, "account")) {
                            ToastUtils.showShort(e.getLocalMessage());
                        }
                    }
                });
    }

    /**
     * Logs in through loginWithWeixin with the given name, password and role id. Unlike realLogin,
     * it commits no domain detail and skips handleBusinessError, so every error is toasted. It
     * clears loading but never sets it.
     */
    public void quickLogin(String userName, String password, String roleId) {
        AccountServiceImpl.getInstance().loginWithWeixin(userName, password, roleId)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("_realLogin fail: " + e.getMessage());
                        getLoginResultEvent().setValue(false);
                        setLoading(false);
                        ToastUtils.showShort(e.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        getLoginResultEvent().setValue(true);
                        setLoading(false);
                        UmengAnalytics.getInstance().onProfileSignIn(roleId);
                        Logger.info("loginResult: [" + loginResultBean.toString() + "]");
                    }
                });
    }

    /**
     * Needs the area service plus a non-empty area, user name and password; any gap toasts and
     * returns before loading starts.
     */
    public void autoLogin(String area, String userName, String password) {
        DomainView areaView = (DomainView) RouteNavigator.getService("/router_module_area/service_area");
        if (areaView == null) {
            ToastUtils.showLong("缺少区域信息");
            return;
        }
        if (TextUtils.isEmpty(area)) {
            ToastUtils.showLong("缺少区域信息");
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            ToastUtils.showLong("缺少用户信息");
            return;
        }

        setLoading(true);
        // Loading the area's domains must finish before the login request. Its result is not used,
        // and the user name is passed as both the user name and the role id.
        areaView.loadSelectAreaDomains(area)
                .flatMap(new Function<SelectAreaDomainBean, Observable<LoginResultBean>>() {
                    @Override
                    public Observable<LoginResultBean> apply(@NonNull SelectAreaDomainBean selectAreaDomainBean) throws Exception {
                        return AccountServiceImpl.getInstance().loginWithPassword(userName, userName, password, "");
                    }
                })
                .doOnNext(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean loginResultBean) throws Exception {
                        // Saves and syncs the login inside the stream, before the thread switch
                        // from ioToMainTransformer, so a failure here reaches onError instead of
                        // the success branch.
                        AccountServiceImpl.getInstance().saveLoginAndSync(loginResultBean, "");
                    }
                })
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<LoginResultBean>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("autoLogin fail: " + e.getMessage());
                        getLoginResultEvent().setValue(false);
                        setLoading(false);
                        ToastUtils.showShort(e.getLocalMessage());
                    }

                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        getLoginResultEvent().setValue(true);
                        setLoading(false);
                        UmengAnalytics.getInstance().onProfileSignIn(loginResultBean.getUserName());
                    }
                });
    }


    /**
     * Requests an SMS code for the current account, sending the captcha token and code from the
     * slider step. A non-empty server message is toasted even on success.
     */
    public void sendSmsCode(String token, String code) {
        CaptchaManager.getInstance().sendSmsCode(account.getValue(), token, code)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SendSmsCodeBean>() {
                    @Override
                    public void onSuccess(SendSmsCodeBean sendSmsCodeBean) {
                        Logger.debug("success: " + sendSmsCodeBean);
                        if (sendSmsCodeBean != null && !TextUtils.isEmpty(sendSmsCodeBean.getMessage())) {
                            ToastUtils.showShort(sendSmsCodeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("failure: " + e.getLocalMessage() + ": " + e.getMessage());
                        ToastUtils.showShort(e.getLocalMessage());
                    }
                });
    }

    /**
     * Resolves the portal domain from the WeChat code first. Only then does it fetch the user's
     * roles with the WeChat tokens, so the role request goes to the new portal URL.
     */
    public void wechatLogin(final String token, final String refreshToken, String code, final boolean isSavePassword) {
        setLoading(true);
        NationalDomainManager.getInstance().getDomainsByCode(code, isSavePassword)
                .flatMap(new Function<Domain, ObservableSource<UserRoleInfo>>() {
                    @Override
                    public ObservableSource<UserRoleInfo> apply(Domain domain) throws Exception {
                        // A missing domain or an empty portal URL is thrown as an exception, which
                        // ends the chain in onError instead of calling the role request.
                        if (domain == null || TextUtils.isEmpty(domain.getPortal_url())) {
                            throw new Exception("域名获取失败!");
                        }
                        setPortalDomain(domain);
                        return AccountServiceImpl.getInstance().getUserRoleByWeixin(token, refreshToken);
                    }
                })
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<UserRoleInfo>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        setLoading(false);
                        Logger.error("failure: " + e.getLocalMessage() + ": " + e.getMessage());

                        // Error code 5002 sends the user to the WeChat binding page instead of
                        // showing an error.
                        if (5002 == e.code) {
                            bindWechat(token, refreshToken);
                        } else {
                            if (!ResponseErrorHandler.getInstance().handleBusinessError(e, "wechat")) {
                                NationalDomainManager.getInstance().setCacheEnabled(false);
                                ToastUtils.showShort(e.getLocalMessage());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(UserRoleInfo wxLoginInfo) {
                        setLoading(false);
                        if (null != wxLoginInfo && "200".equals(wxLoginInfo.getCode())) {
                            commitDomainDetail(isSavePassword);
                            // 微信登录成功
                            Logger.info("success: " + wxLoginInfo);
                            wxLoginInfo.setType("login_type_wx");
                            getUserRoleInfoEvent().setValue(wxLoginInfo);
                            NationalDomainManager.getInstance().setCacheEnabled(true);
                        } else if ("500".equals(wxLoginInfo.getCode()) && "115W006".equals(wxLoginInfo.getSubCode())) {
                            bindWechat(token, refreshToken);
                        } else {
                            String msg = TextUtils.isEmpty(wxLoginInfo.getMessage()) ? "" : wxLoginInfo.getMessage();
                            ToastUtils.showLong(msg);
                        }
                    }
                });
    }

    /**
     * Example: with a temporary value X and isSave true, the saved key becomes X and the temporary
     * key is removed. With isSave false, only the temporary key is removed and the saved key is
     * kept. With no temporary value, nothing changes.
     */
    public void commitDomainDetail(boolean isSave) {
        // 将sp_domain_detail_temporary提交至sp_domain_detail
        String domainDetail = SpUtils.getString("sp_domain_detail_temporary", "");
        if (!TextUtils.isEmpty(domainDetail)) {
            if (isSave) {
                SpUtils.putString("sp_domain_detail", domainDetail);
            }
            SpUtils.remove("sp_domain_detail_temporary");
        }
    }

    private void setPortalDomain(Domain domain) {
        AccountServiceImpl.getInstance().setPortalUrl(domain.getPortal_url());
    }

    /**
     * Fills the positional %1$s slot with the token and %2$s with refreshToken encrypted by
     * AesCipher, keyed by NativeHelper's result for the app signature MD5. The URL is then
     * resolved through UrlNavigator and URL-decoded as UTF-8. Any failure is thrown to the caller.
     */
    private String buildSignedUrl(String formatFinal, String token, String refreshToken) throws Exception {
        String sign = NativeHelper.getInstance().stringFromJNI(SignatureUtils.getAppSignatureMd5(BaseApplication.getInstance()));
        formatFinal = String.format(formatFinal, token, AesCipher.encrypt(sign, refreshToken));
        return URLDecoder.decode(UrlNavigator.getInstance().resolveUrl(formatFinal), "UTF-8");
    }

    /**
     * Opens the online-service page in a web view titled with the login_xiaoyou_online string.
     */
    public void openOnlineService() {
        String url = "https://cschat.antcloud.com.cn/index.htm?tntInstId=YOUR_TENANT_ID&scene=YOUR_SCENE_ID";
        UrlNavigator.getInstance().openWebTitled(url, getApplication().getString(R.string.login_xiaoyou_online));
    }

    /**
     * Opens the dialer with the hotline number from resources; it does not place the call.
     */
    public void callHotline() {
        PhoneUtils.dial(getApplication().getString(R.string.login_hotline_tel_number));
    }

    /**
     * Any exception from building the URL is only printed, so the binding page simply does not
     * open.
     */
    public void bindWechat(String token, String refreshToken) {
        try {
            String url = "vcom-center://center_url/ucsui/usercentermobilecn/weChatBind/parent?accessTokenWeixin=%1$s&openIdWeixin=%2$s";
            url = buildSignedUrl(url, token, refreshToken);
            UrlNavigator.getInstance().openWebDefault(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does anything only when the app config reports a debug build.
     */
    public void openDebugPage() {
        if (AppConfig.getInstance().getConfig().isDebug())
            RouteNavigator.getService("/Me/TestWebBrowserActivity");
    }

    /**
     * Clearing writes an empty string, which the TextUtils.isEmpty checks in login treat the same
     * as a missing value.
     */
    public void clearAccount() {
        getAccount().setValue("");
    }

    public void clearPassword() {
        getPassword().setValue("");
    }

    public void clearSmsCode() {
        getSmsCode().setValue("");
    }

    /**
     * Shows the VIP dialog through the main-module service, and does nothing if that service
     * cannot be found.
     */
    public void openMainPage() {
        VipView home = (VipView) RouteNavigator.getService("/router_module_main/service_main");
        if (home != null) {
            home.showVipDialog();
        }
    }

}
