/*
 * Backs the forget-password form, where the phone, the verification code and the new password are
 * LiveData that start as empty strings. submit fires submitEvent only when all three fields are
 * filled, and the password change itself is left to whoever observes that event. Slider-captcha
 * fetch and verify results go out on the same LiveBus keys the bind-phone screen uses, tagged
 * "forgetpassword" so receivers can route them. sendSmsCode then requests the SMS code for the
 * phone field's current value. It reads the field directly, which works because the constructor
 * has already created it.
 */
package com.solrino.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.solrino.login.bean.CaptchaSliderBean;
import com.solrino.login.bean.CaptchaSliderResult;
import com.solrino.login.bean.CaptchaSliderVerifyBean;
import com.solrino.login.bean.CaptchaSliderVerifyResult;
import com.solrino.login.bean.SendSmsCodeBean;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.bus.SingleLiveEvent;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.blankj.utilcode.util.ToastUtils;

import app.login.domain.CaptchaManager;

import app.network2.RxTransformers;

import app.log.Logger;

import observer.ResponseObserver;

/**
 * 忘记密码页面的ViewModel
 */
public class ForgetPasswordActivityViewModel extends BaseViewModel {

    /**
     * Form input fields; each getter creates its field on first access, and after construction all
     * three exist.
     */
    public MutableLiveData<String> phone;
    public MutableLiveData<String> verifyCode;
    public MutableLiveData<String> password;

    /**
     * One-shot event that submit raises once every field is filled.
     */
    public SingleLiveEvent<Boolean> submitEvent;

    public ForgetPasswordActivityViewModel(Application application) {
        super(application);
        // Creates all three LiveData up front, so later direct reads such as phone in sendSmsCode
        // do not find null.
        initLiveData();
    }

    private void initLiveData() {
        getPhone();
        getPassword();
        getVerifyCode();
    }

    /**
     * 清空电话号码
     */
    public void clearPhone() {
        // Sets "" rather than null, keeping the field consistent with its initial value.
        getPhone().setValue("");
    }

    /**
     * 清空验证码
     */
    public void clearVerifyCode() {
        getVerifyCode().setValue("");
    }

    /**
     * 请求滑块验证码
     */
    public void requestCaptchaSlider(String phone) {

        // Sends the argument, which shadows the phone field, not the form's current value.
        CaptchaManager.getInstance().getCaptchaSlider(phone)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderBean bean) {
                        // Needs both a "200" code and non-null data; any other response is only
                        // logged.
                        if ("200".equals(bean.getCode()) && bean.getData() != null) {
                            // The "forgetpassword" tag lets receivers on this shared key ignore
                            // results meant for the bind-phone screen.
                            CaptchaSliderResult result = new CaptchaSliderResult("forgetpassword", bean);
                            LiveBus.get("lb_key_slider_resp").post(result);
                        }
                        Logger.info("getCaptchaSlider success: " + bean.toString());
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.info("getCaptchaSlider fail: " + throwable.getMessage());
                    }
                });


    }

    /**
     * 校验滑块验证码
     */
    public void verifyCaptchaSlider(String sessionId, float position) {

        // The float offset travels as its String.valueOf text; for example, 87.0f becomes "87.0".
        CaptchaManager.getInstance().verifyCaptchaSlider(sessionId, String.valueOf(position))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderVerifyBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderVerifyBean bean) {
                        Logger.debug("getCaptchaSliderVerify success: " + bean.toString());
                        // With a non-"200" outer code nothing is posted, so receivers get no
                        // result at all.
                        if ("200".equals(bean.getCode())) {
                            CaptchaSliderVerifyResult captchaSliderVerifyResult;
                            // subCode "200" posts a pass that echoes the position string. Any
                            // other value posts a fail with "" and toasts the data text from the
                            // response.
                            if ("200".equals(bean.getSubCode())) {
                                captchaSliderVerifyResult = new CaptchaSliderVerifyResult("forgetpassword", true, String.valueOf(position));
                            } else {
                                captchaSliderVerifyResult = new CaptchaSliderVerifyResult("forgetpassword", false, "");
                                ToastUtils.showShort(bean.getData());
                            }
                            LiveBus.get("lb_key_captchasliderverify_success").post(captchaSliderVerifyResult);
                        }

                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.info("getCaptchaSliderVerify fail: " + throwable.getMessage());
                    }
                });
    }

    /**
     * 提交修改密码
     */
    public void submit() {
        // The checks run in the order phone, code, password. The first empty one (null or "")
        // shows its toast and returns, so a call shows at most one toast.
        if (TextUtils.isEmpty(getPhone().getValue())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(getVerifyCode().getValue())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(getPassword().getValue())) {
            ToastUtils.showShort("请输入密码");
            return;
        }

        // All three fields are non-empty here; the observer performs the password change.
        getSubmitEvent().setValue(true);
    }

    /**
     * 获取是否提交操作状态的数据
     */
    public SingleLiveEvent<Boolean> getSubmitEvent() {
        submitEvent = ensureEvent(submitEvent);
        return submitEvent;
    }


    /**
     * 获取密码的数据
     */
    public MutableLiveData<String> getPassword() {
        // Created with "" so that the first read returns an empty string, not null.
        if (password == null) {
            password = new MutableLiveData<>();
            password.setValue("");
        }
        return password;
    }

    /**
     * 获取电话号码的数据
     */
    public MutableLiveData<String> getPhone() {
        if (phone == null) {
            phone = new MutableLiveData<>();
            phone.setValue("");
        }
        return phone;
    }

    /**
     * 获取验证码的数据
     */
    public MutableLiveData<String> getVerifyCode() {
        if (verifyCode == null) {
            verifyCode = new MutableLiveData<>();
            verifyCode.setValue("");
        }
        return verifyCode;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String token, String  validate){
        // Reads the phone field directly, together with the caller's token and validate values;
        // the response is only logged.
        CaptchaManager.getInstance().sendSmsCode(phone.getValue(),token,validate)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SendSmsCodeBean>() {
                    @Override
                    public void onSuccess(SendSmsCodeBean sendSmsCodeBean) {
                        Logger.debug("success: " + sendSmsCodeBean);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.info("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                    }
                });
    }
}
