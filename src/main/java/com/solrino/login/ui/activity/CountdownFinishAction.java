/*
 * Countdown finish callback: clears the activity's isGetSmsCode flag so the code link accepts taps
 * again, and restores that link's "get code" text and green color. invoke adapts it to a Kotlin
 * no-argument function that returns Unit.
 */
package com.solrino.login.ui.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CountdownFinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final BindPhoneActivity activity;

    public CountdownFinishAction(BindPhoneActivity activity) {
        super(0);
        this.activity = activity;
    }

    public final void onCountdownFinished() {
        activity.isGetSmsCode = false;
        BindPhoneActivity.bindingOf(activity).tvVerificationCode.setTextColor(activity.getResources().getColor(com.solrino.login.R.color.login_green_56));
        BindPhoneActivity.bindingOf(activity).tvVerificationCode.setText(activity.getResources().getString(com.solrino.login.R.string.login_get_verification));
    }

    @Override
    public Unit invoke() {
        onCountdownFinished();
        return Unit.INSTANCE;
    }
}
