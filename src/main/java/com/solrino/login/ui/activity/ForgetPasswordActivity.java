/*
 * Runs a password-reset screen where a phone number is checked, a slider captcha is solved, and
 * then an SMS code is requested while a 60-second countdown runs on the code label. The observers
 * in onRetry listen for three things on LiveBus and the view model: captcha images, verification
 * results (both filtered to the "forgetpassword" type), and the submit event. Each captcha request
 * makes a new captchaId, which is then passed to verification and SMS sending so they refer to the
 * same challenge. sliderJigsawDialog is reused to refresh images after a failed attempt and
 * cleared once verification succeeds or a new request starts.
 */
package com.solrino.login.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.solrino.login.R;
import com.solrino.login.bean.CaptchaSliderResult;
import com.solrino.login.bean.CaptchaSliderVerifyResult;
import com.solrino.login.databinding.LoginActivityForgetPasswordBinding;
import com.solrino.login.ui.view.SliderJigsawDialog;
import com.solrino.login.viewmodel.ForgetPasswordActivityViewModel;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_keyboard.MySafeKeyboard;
import com.blankj.utilcode.util.ToastUtils;

import app.util.CountdownHelper;
import app.util.ViewExtensionsKt;

import com.solrino.login.ui.view.SliderListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

import com.lxj.xpopup.XPopup;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Login2/forgetPassword")
public final class ForgetPasswordActivity extends BaseMvvmActivity<LoginActivityForgetPasswordBinding, ForgetPasswordActivityViewModel> {
    /**
     * On-screen keyboard attached only to the code field; it is hidden whenever the phone or
     * password field gains focus.
     */
    private MySafeKeyboard mySafeKeyboard;
    /**
     * Job returned by CountdownHelper; it is replaced on each successful slider verification.
     */
    private Job mCountdownJob;
    /**
     * While true, tapping the verification-code label starts no new captcha. The callback that
     * sends the SMS sets it, and the callback that restores the label clears it.
     */
    private boolean isGetSmsCode;
    /**
     * Millisecond-timestamp string from getCaptchaSlider; the same value goes to the captcha
     * request, the verification and the SMS request.
     */
    private String captchaId;
    /**
     * Built on the first slider response and refreshed in place afterwards; null means the next
     * response opens a new popup.
     */
    private SliderJigsawDialog sliderJigsawDialog;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_forget_password;
    }

    @NonNull
    @Override
    public ForgetPasswordActivityViewModel createViewModel() {
        // Reuses an already assigned view model, otherwise obtains one through ViewModelProvider
        // with the application factory.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())).
                    get(ForgetPasswordActivityViewModel.class);
        }
        return (ForgetPasswordActivityViewModel) viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        // Runs after bindViews so that binding exists before the view model is attached to the
        // layout.
        binding.setViewModel(viewModel);
        initView();
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Every submit event shows the success toast and closes the screen; the boolean value is
        // not inspected.
        viewModel.getSubmitEvent().observe(this, aBoolean -> {
            ToastUtils.showShort(getResources().getText(R.string.login_forget_password_success));
            finish();
        });
        // The slider-response bus key carries a type, so only responses tagged "forgetpassword"
        // act here.
        LiveBus.get("lb_key_slider_resp", CaptchaSliderResult.class).observe(this, t -> {
            if ("forgetpassword".equals(t.getType())) {
                try {
                    Bitmap backIvBitmap = ViewExtensionsKt.decodeBase64Bitmap(t.getResult().getData().getBackImage());
                    Bitmap blockIvBitmap = ViewExtensionsKt.decodeBase64Bitmap(t.getResult().getData().getSlidingImage());
                    // The vertical offset arrives as a string, so "42" is parsed to 42 and null is
                    // passed on as null; a non-numeric value throws, and the catch below logs it.
                    String blockOffsetY = t.getResult().getData().getYHeight();
                    // An existing dialog gets new images in place, for example after a failed
                    // verification calls getCaptchaSlider, instead of a second popup opening.
                    if (sliderJigsawDialog != null) {
                        sliderJigsawDialog.refreshData(backIvBitmap, blockIvBitmap, blockOffsetY != null ? Integer.parseInt(blockOffsetY) : null);
                    } else {
                        sliderJigsawDialog = new SliderJigsawDialog(this, backIvBitmap, blockIvBitmap,
                                blockOffsetY != null ? Integer.parseInt(blockOffsetY) : null,
                                new SliderListener() {
                                    @Override
                                    public void onSlideEnd(float moveX) {
                                        // Kept while verifying, so a failed check refreshes this
                                        // dialog and a success dismisses it.
                                        //验证滑块验证码
                                        viewModel.verifyCaptchaSlider(captchaId, moveX);
                                    }

                                    @Override
                                    public void reset() {
                                        // Requests a new captcha with a fresh id; because the
                                        // field is still set, the response refreshes this same
                                        // dialog.
                                        getCaptchaSlider();
                                    }
                                });
                        // The popup can be closed by touching outside it but not by the back key.
                        new XPopup.Builder(getApplication())
                                .dismissOnTouchOutside(true)
                                .dismissOnBackPressed(false)
                                .asCustom(sliderJigsawDialog).show();
                    }
                } catch (Exception e) {
                    // Any failure while decoding images or parsing the offset is only logged, so
                    // no dialog is shown or updated.
                    e.printStackTrace();
                }
            }
        });
        //滑块验证成功
        LiveBus.get("lb_key_captchasliderverify_success", CaptchaSliderVerifyResult.class).observe(this, t -> {
            // Applies the same type filter as the slider response, since the verify-result key is
            // shared.
            if ("forgetpassword".equals(t.getType())) {
                if (t.getSuccess()) {
                    //关闭滑动弹窗
                    if (sliderJigsawDialog != null) {
                        sliderJigsawDialog.dismiss();
                    }
                    // Cleared so that the next captcha response builds a new popup.
                    sliderJigsawDialog = null;
                    ToastUtils.showShort(getResources().getString(R.string.login_send_sms_finish));
                    binding.etPassword.requestFocus();
                    //开始倒计时
                    mCountdownJob = CountdownHelper.startCountdown(60, LifecycleOwnerKt.getLifecycleScope(this),
                            new Function1<Integer, Unit>() {
                                @Override
                                public Unit invoke(Integer integer) {
                                    binding.tvVerificationCode.setTextColor(getResources().getColor(R.color.login_grey_99));
                                    binding.tvVerificationCode.setText(integer + "s");
                                    return Unit.INSTANCE;
                                }
                            },
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    //发送验证码
                                    isGetSmsCode = true;
                                    // Sends the SMS with the current captchaId and the slider
                                    // offset from the verify result, pairing it with the challenge
                                    // just solved.
                                    viewModel.sendSmsCode(captchaId, t.getMoveX());
                                    return Unit.INSTANCE;
                                }
                            },
                            new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    //恢复倒计时
                                    isGetSmsCode = false;
                                    binding.tvVerificationCode.setTextColor(getResources().getColor(R.color.login_green_56));
                                    binding.tvVerificationCode.setText(getResources().getString(R.string.login_get_verification));
                                    return Unit.INSTANCE;
                                }
                            });
                } else {
                    // A failed verification fetches a new captcha under a new id; the dialog is
                    // still set, so its images are refreshed.
                    getCaptchaSlider();
                }
            }
        });
    }

    private void initView() {
        // Only etCode uses this keyboard; the phone and password fields keep the system input.
        mySafeKeyboard = new MySafeKeyboard(this, binding.layoutContent);
        mySafeKeyboard.attachEditText(binding.etCode);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A phone edit re-checks the submit button, and ivBack is visible only while the
                // phone text is non-empty.
                updateSubmitButtonState();
                binding.ivBack.setVisibility(String.valueOf(s).length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mySafeKeyboard.isShowing()) {
                    mySafeKeyboard.hide();
                }
            }
        });
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A password edit re-checks the submit button, and ivClear is visible only while
                // the password text is non-empty.
                updateSubmitButtonState();
                binding.ivClear.setVisibility(String.valueOf(s).length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Validates the phone number as non-empty and well-formed before any captcha is requested,
        // with a toast and early return on each failure.
        binding.tvVerificationCode.setOnClickListener(v -> {
            //校验手机号码
            String sPhone = viewModel.phone.getValue();
            //校验电话号码非空
            if (TextUtils.isEmpty(sPhone)) {
                ToastUtils.showShort(getResources().getString(R.string.login_input_phone_num_empty));
                return;
            }
            //校验手机号码正确
            if (!ViewExtensionsKt.isPhoneNumber(sPhone)) {
                ToastUtils.showShort(getResources().getString(R.string.login_input_phone_num_error));
                return;
            }
            //间隔60秒允许获取短信验证码
            if (!isGetSmsCode) {
                // Cleared so that this request's response opens a new popup instead of refreshing
                // an older instance.
                sliderJigsawDialog = null;
                getCaptchaSlider();
            }
        });
        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mySafeKeyboard.isShowing()) {
                    mySafeKeyboard.hide();
                }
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
                updateSubmitButtonState();
            }
        });
    }

    /**
     * Enabled only when both the view-model phone and verifyCode values are non-empty; the
     * password is not part of this check. The background drawable is swapped to match the enabled
     * state.
     */
    public final void updateSubmitButtonState() {
        binding.btnGetCode.setEnabled(!TextUtils.isEmpty(viewModel.phone.getValue())
                && !TextUtils.isEmpty(viewModel.verifyCode.getValue()));
        if (binding.btnGetCode.isEnabled()) {
            binding.btnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_btn_green_selected));
        } else {
            binding.btnGetCode.setBackground(getResources().getDrawable(R.drawable.shape_btn_green_normal));
        }
    }

    private void getCaptchaSlider() {
        // The current time in milliseconds, for example a 13-digit number, becomes the id for this
        // captcha round.
        captchaId = String.valueOf(System.currentTimeMillis());
        //获取滑块验证码
        viewModel.requestCaptchaSlider(captchaId);
    }

    /**
     * Empty on this screen, so no loading indicator is shown.
     */
    @Override
    public void showLoading2() {

    }

    @Override
    public void hideLoading() {

    }
}
