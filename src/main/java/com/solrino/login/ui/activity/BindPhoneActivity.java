/*
 * Drives the bind-phone screen. The phone and code fields decide whether the next button is
 * enabled, and tapping the code link, once the phone number passes its checks, asks the view model
 * for a slider captcha. Captcha images and verify results come back as LiveBus events, and only
 * those of type "bindphone" are handled. The first image set opens a SliderJigsawDialog and later
 * sets refresh it. A finished slide posts its offset together with the current captchaId. On a
 * successful verify the dialog closes and a 60-step countdown starts with three callback objects
 * that share this activity's fields, while isGetSmsCode blocks new requests until the finish
 * callback clears it.
 */
package com.solrino.login.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.solrino.login.R;
import com.solrino.login.bean.CaptchaSliderResult;
import com.solrino.login.bean.CaptchaSliderVerifyResult;
import com.solrino.login.databinding.LoginActivityBindphoneBinding;
import com.solrino.login.ui.view.SliderJigsawDialog;
import com.solrino.login.viewmodel.BindPhoneActivityViewModel;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.blankj.utilcode.util.ToastUtils;

import com.solrino.login.ui.view.SliderListener;

import kotlinx.coroutines.Job;

import com.lxj.xpopup.XPopup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.util.CountdownHelper;
import app.util.ViewExtensionsKt;

/**
 * 绑定手机号页面
 */
@Route(path = "/Login2/bindPhone")
public final class BindPhoneActivity extends BaseMvvmActivity<LoginActivityBindphoneBinding, BindPhoneActivityViewModel> {

    public Job countdownJob;
    public SliderJigsawDialog sliderJigsawDialog;//滑块拼图弹框
    /**
     * True once an SMS code has been requested. SliderVerifyAction sets it and
     * CountdownFinishAction clears it, and while it is true, taps on the code link do nothing.
     */
    public boolean isGetSmsCode = false;
    /**
     * Id of the latest captcha request, a millisecond timestamp string made by getCaptchaSlider.
     * It is read later both for slide verification and by SliderVerifyAction when sending the SMS,
     * so a new request replaces it for both.
     */
    public String captchaId;

    // 供倒计时回调类访问页面的 binding 与 viewModel
    public static LoginActivityBindphoneBinding bindingOf(BindPhoneActivity activity) {
        return activity.binding;
    }

    public static BindPhoneActivityViewModel viewModelOf(BindPhoneActivity activity) {
        return activity.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bindphone;
    }

    private void initView() {
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
                // Shows ivBack only while the phone text is non-empty.
                binding.ivBack.setVisibility(String.valueOf(s).length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
                binding.ivClear.setVisibility(String.valueOf(s).length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.tvVerificationCode.setOnClickListener(v -> {
            //获取验证码
            String phone = viewModel.phone.getValue();
            if (TextUtils.isEmpty(phone)) {
                //提示 请输入手机号码
                ToastUtils.showShort(getResources().getString(R.string.login_input_phone_num_empty));
                return;
            }
            // Runs only after the empty check, so a blank number gets the "empty" message rather
            // than the "format" one.
            if (!ViewExtensionsKt.isPhoneNumber(phone)) {
                //提示 请输入正确的手机号
                ToastUtils.showShort(getResources().getString(R.string.login_input_phone_num_error));
                return;
            }
            //获取验证码
            if (!isGetSmsCode) {
                // Dropping the old dialog reference makes the next captcha result build and show a
                // new dialog instead of refreshing the old one.
                sliderJigsawDialog = null;
                getCaptchaSlider();//获取滑动图形验证码
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading() {
    }

    public void initParam() {

    }

    /***
     * 检查是否可以点击按钮
     *
     */
    public void updateButtonState() {

        // Reads the view model's values, not the edit texts. For example, a phone set with an
        // empty code leaves the button disabled with the normal background.
        binding.btnNext.setEnabled(!TextUtils.isEmpty(viewModel.phone.getValue())
                && !TextUtils.isEmpty(viewModel.verifyCode.getValue()));

        if (binding.btnNext.isEnabled()) {
            binding.btnNext.setBackground(this.getResources().getDrawable(R.drawable.shape_btn_green_selected));
        } else {
            binding.btnNext.setBackground(this.getResources().getDrawable(R.drawable.shape_btn_green_normal));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and the view model is attached before initView adds listeners, because
        // each of these steps uses binding.
        bindViews(this);
        binding.setViewModel(viewModel);
        initView();
    }


    @NotNull
    @Override
    public BindPhoneActivityViewModel createViewModel() {

        // Builds the view model once through the Android factory and returns that same instance on
        // every later call.
        if (viewModel == null){
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(BindPhoneActivityViewModel.class);
        }
        return viewModel;

    }


    @Override
    public void onRetry() {
        super.onRetry();
        // Finishes the screen on every submit event, whatever value it carries.
        viewModel.getSubmitEvent().observe(this, success -> finish());
        // The captcha event channel is shared, so results of any other type are ignored here.
        LiveBus.get("lb_key_slider_resp", CaptchaSliderResult.class).observe(this, captchaSliderResult -> {
            if ("bindphone".equals(captchaSliderResult.getType())) {
                try {
                    //处理拼图滑动验证码
                    Bitmap backBitmap = ViewExtensionsKt.decodeBase64Bitmap(captchaSliderResult.getResult().getData().getBackImage());
                    Bitmap slidingBitmap = ViewExtensionsKt.decodeBase64Bitmap(captchaSliderResult.getResult().getData().getSlidingImage());
                    // A null yHeight passes null to the dialog. A non-numeric yHeight throws
                    // NumberFormatException, which the catch below logs, so no dialog is shown or
                    // refreshed.
                    String yHeightStr = captchaSliderResult.getResult().getData().getYHeight();
                    // An existing dialog only gets new images. The first result of a round creates
                    // and shows one.
                    if (sliderJigsawDialog != null) {
                        sliderJigsawDialog.refreshData(backBitmap, slidingBitmap, yHeightStr != null ? Integer.parseInt(yHeightStr) : null);
                    } else {
                        sliderJigsawDialog = new SliderJigsawDialog(BindPhoneActivity.this, backBitmap, slidingBitmap, yHeightStr != null ? Integer.parseInt(yHeightStr) : null, new SliderListener() {
                            @Override
                            public void onSlideEnd(float moveX) {
                                //滑动完成回调，把moveX传回去
                                //请求滑动验证接口
                                viewModel.verifyCaptchaSlider(captchaId, moveX);
                            }

                            @Override
                            public void reset() {
                                //继续获取滑动图形验证码
                                getCaptchaSlider();
                            }
                        });
                        // Outside touches dismiss the dialog, but back presses do not.
                        new XPopup.Builder(getApplication()).dismissOnTouchOutside(true).dismissOnBackPressed(Boolean.FALSE).asCustom(sliderJigsawDialog).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        LiveBus.get("lb_key_captchasliderverify_success", CaptchaSliderVerifyResult.class).observe(this, captchaSliderVerifyResult -> {
            if ("bindphone".equals(captchaSliderVerifyResult.getType())) {
                // On failure the dialog stays open and a new captcha is requested, and its result
                // refreshes that same dialog.
                if (captchaSliderVerifyResult.getSuccess()) {//滑动验证成功
                    if (sliderJigsawDialog != null) {
                        sliderJigsawDialog.dismiss();
                    }
                    sliderJigsawDialog = null;

                    //改变成读秒
                    //提示 验证码发送成功
                    ToastUtils.showShort(getResources().getString(R.string.login_send_sms_finish));
                    binding.etCode.requestFocus();
                    // The countdown gets 60 with the activity's lifecycle scope, so it is tied to
                    // this screen. The tick, verify and finish callbacks each hold this activity.
                    countdownJob = CountdownHelper.startCountdown(60, LifecycleOwnerKt.getLifecycleScope(this), new CountdownTickAction(this), new SliderVerifyAction(this, captchaSliderVerifyResult), new CountdownFinishAction(this));
                } else {
                    //再次刷新图片
                    getCaptchaSlider();
                }
            }
        });
    }

    private void getCaptchaSlider() {
        // Each request gets a fresh timestamp id, so verification and the SMS send use the id of
        // the images requested last.
        captchaId = String.valueOf(System.currentTimeMillis());
        viewModel.requestCaptchaSlider(captchaId);
    }

}
