/**
 * Stand-in for XPopup (com.lxj.xpopup): the loading popup that XPopup.Builder.asLoading returns.
 * Its content is the layout it is given, inflated at once so the caller can look up its views
 * before show(); the title goes to the view with id tv_title if the layout has one.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private TextView tv_title;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void addInnerContent() {
        super.addInnerContent();
        int titleId = getResources().getIdentifier("tv_title", "id", getContext().getPackageName());
        tv_title = titleId == 0 ? null : (TextView) findViewById(titleId);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }
}
