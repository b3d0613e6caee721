/*
 * Holds the bind-phone form state, where the phone number and the verification code are LiveData
 * that start as empty strings, and runs the slider-captcha and SMS-code requests for it. submit
 * checks both fields and fires submitEvent only when both are filled; the binding itself is left
 * to whoever observes that event. requestCaptchaSlider and verifyCaptchaSlider publish their
 * outcomes on LiveBus keys that the forget-password screen also posts to, tagging each result
 * "bindphone" so receivers can tell the screens apart. sendSmsCode reads the phone field directly,
 * so it relies on the constructor having already created that field.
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
 * 绑定手机页面的ViewModel
 */
public class BindPhoneActivityViewModel extends BaseViewModel {

    /**
     * Backing fields for the form input, created lazily by their getters and never null once the
     * constructor has run.
     */
    public MutableLiveData<String> phone;
    public MutableLiveData<String> verifyCode;

    /**
     * One-shot event that submit fires when validation passes.
     */
    public SingleLiveEvent<Boolean> submitEvent;

    public BindPhoneActivityViewModel(Application application) {
        super(application);
        // Creates both LiveData up front; sendSmsCode reads the phone field without going through
        // its getter and depends on this.
        initLiveData();
    }

    private void initLiveData() {
        //绑定手机号相关
        getPhone();
        getVerifyCode();
    }

    /**
     * 清空电话号码
     */
    public void clearPhone() {
        // Sets "" rather than null, matching the initial value the getter assigns.
        getPhone().setValue("");
    }

    /**
     * 清空验证码
     */
    public void clearVerifyCode() {
        getVerifyCode().setValue("");
    }

    /**
     * 获取电话号码的数据
     */
    public MutableLiveData<String> getPhone() {
        // Created with "" so that the first getValue returns an empty string instead of null.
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
     * 提交绑定
     */
    public void submit() {
        // TextUtils.isEmpty treats both null and "" as empty. The checks run in order, so with
        // both fields empty only the phone toast appears.
        if (TextUtils.isEmpty(getPhone().getValue())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(getVerifyCode().getValue())) {
            ToastUtils.showShort("请输入验证码");
            return;
        }

        // Reached only when both fields are non-empty; observers of this event do the actual
        // binding.
        getSubmitEvent().setValue(true);
    }

    public SingleLiveEvent<Boolean> getSubmitEvent() {
        submitEvent = ensureEvent(submitEvent);
        return submitEvent;
    }

    /**
     * 请求滑块验证码
     */
     public void requestCaptchaSlider(String phone){

        // Sends the argument, which shadows the phone field, so the number used here can differ
        // from the form's value.
        CaptchaManager.getInstance().getCaptchaSlider(phone)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderBean bean) {
                        // Needs both a "200" code and non-null data; otherwise nothing is posted
                        // and only the log line below runs.
                        if("200".equals(bean.getCode()) && bean.getData()!=null ){
                            // The "bindphone" tag separates this result from the forget-password
                            // screen, which posts to the same bus key.
                            CaptchaSliderResult result = new CaptchaSliderResult("bindphone",bean);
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
    public void verifyCaptchaSlider(String sessionId, float position){

        // position is sent in its String.valueOf form; for example, 123.5f becomes "123.5".
        CaptchaManager.getInstance().verifyCaptchaSlider(sessionId,String.valueOf(position))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<CaptchaSliderVerifyBean>() {
                    @Override
                    public void onSuccess(CaptchaSliderVerifyBean bean) {
                        Logger.debug("getCaptchaSliderVerify success: " + bean.toString());
                        // A non-"200" outer code posts nothing to the bus; only the debug log
                        // above runs.
                        if("200".equals(bean.getCode())){
                            CaptchaSliderVerifyResult captchaSliderVerifyResult ;
                            // subCode decides the outcome. "200" posts a pass that carries the
                            // position string back. Any other value posts a fail with an empty
                            // string and shows the response's data text as a toast.
                            if("200".equals(bean.getSubCode())){
                                captchaSliderVerifyResult = new CaptchaSliderVerifyResult("bindphone",true,String.valueOf(position));
                            }else{
                                captchaSliderVerifyResult = new CaptchaSliderVerifyResult("bindphone",false,"");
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
     * 发送短信验证码
     */
    public void sendSmsCode(String token, String  validate){
        // Uses the phone field's current value, while the caller supplies the token and validate
        // pair; the response is only logged.
        CaptchaManager.getInstance().sendSmsCode(phone.getValue(),token,validate)
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<SendSmsCodeBean>() {
                    @Override
                    public void onSuccess(SendSmsCodeBean bean) {
                        Logger.debug("success: " + bean);
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        Logger.info("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                    }
                });
    }
}
