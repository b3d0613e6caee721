/*
 * Countdown callback that marks an SMS code as requested and asks the view model to send it. It
 * uses the activity's captchaId as read at call time and the slide offset kept from the verify
 * result it was built with.
 */
package com.solrino.login.ui.activity;

import kotlin.Unit;

import com.solrino.login.bean.CaptchaSliderVerifyResult;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SliderVerifyAction extends Lambda<Unit> implements Function0<Unit> {
    public final BindPhoneActivity activity;
    public final CaptchaSliderVerifyResult result;

    public SliderVerifyAction(BindPhoneActivity activity, CaptchaSliderVerifyResult result) {
        super(0);
        this.activity = activity;
        this.result = result;
    }

    public final void onVerified() {
        activity.isGetSmsCode = true;
        BindPhoneActivity.viewModelOf(activity).sendSmsCode(activity.captchaId, result.getMoveX());
    }

    @Override
    public Unit invoke() {
        onVerified();
        return Unit.INSTANCE;
    }
}
