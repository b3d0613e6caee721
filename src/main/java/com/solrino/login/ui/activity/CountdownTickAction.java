/*
 * Countdown tick callback that greys the code link and shows the tick value followed by "s", so a
 * tick of 42 shows "42s". The boxed invoke unboxes the Integer to fit the Kotlin one-argument
 * function type.
 */
package com.solrino.login.ui.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CountdownTickAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final BindPhoneActivity activity;

    public CountdownTickAction(BindPhoneActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void invoke(int tick) {
        BindPhoneActivity.bindingOf(activity).tvVerificationCode.setTextColor(activity.getResources().getColor(com.solrino.login.R.color.login_grey_99));
        BindPhoneActivity.bindingOf(activity).tvVerificationCode.setText(tick + "s");
    }

    @Override
    public Unit invoke(Integer num) {
        invoke(num.intValue());
        return Unit.INSTANCE;
    }
}
