/**
 * Stand-in for XPopup (com.lxj.xpopup): the popup that XPopup.Builder.asConfirm returns, with a
 * title, a message, a cancel and a confirm button. Its views are built in code, since the
 * library's layout is not here.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;
    public CharSequence title, content, cancelText, confirmText;
    public OnConfirmListener confirmListener;
    public OnCancelListener cancelListener;
    public boolean isHideCancel = false;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        tv_title = text(context, 18, Color.BLACK);
        tv_content = text(context, 15, Color.DKGRAY);
        tv_content.setPadding(0, dp(12), 0, dp(12));
        root.addView(tv_title);
        root.addView(tv_content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        tv_cancel = text(context, 15, Color.GRAY);
        tv_confirm = text(context, 15, 0xFF2196F3);
        tv_cancel.setText(android.R.string.cancel);
        tv_confirm.setText(android.R.string.ok);
        tv_cancel.setPadding(pad, dp(10), pad, dp(10));
        tv_confirm.setPadding(pad, dp(10), 0, dp(10));
        buttons.addView(tv_cancel);
        buttons.addView(tv_confirm);
        root.addView(buttons);
        centerPopupContainer.addView(root, new LayoutParams((int) (getResources().getDisplayMetrics().widthPixels * 0.8f), LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        if (TextUtils.isEmpty(title)) tv_title.setVisibility(GONE);
        else tv_title.setText(title);
        if (TextUtils.isEmpty(content)) tv_content.setVisibility(GONE);
        else tv_content.setText(content);
        if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        if (isHideCancel) tv_cancel.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
