/*
 * Centered confirm dialog: chained setters store the title, content, button texts, text gravity,
 * listeners and a flag that hides cancel, and initPopupContent later reads those fields once to
 * fill the views it finds in the layout. The setters therefore only take effect if they are called
 * before the content is initialized, because changing a field afterwards does not touch the views.
 * A click on either button runs the matching listener and then closes the dialog: cancel always
 * closes it, and confirm closes it only when the popup's autoDismiss option is on.
 */
package com.valrivel.lib_widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.lib_widget.R;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 通用弹窗：支持自定标题、内容和按钮文字
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {

    /*标题栏，内容*/
    public TextView  titleView, contentView;

    /*取消和确定按钮*/
    public TextView cancelView, confirmView;

    /*分割线*/
    public View dividerView;

    /*标题和内容文字，取消，确定按钮的文字*/
    public CharSequence title, content, cancelText, confirmText;

    /*回调接口*/
    public OnConfirmListener confirmListener;

    public OnCancelListener cancelListener;

    /*是否隐藏取消按钮*/
    public boolean cancelHidden = false;

    /*内容文本的Gravity，可以左，中，右对齐，默认居中*/
    public int gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * 设置自己的布局
     */
    public ConfirmPopupView setLayoutId(int layoutId) {
        // Zero means no custom layout, so getImplLayoutId falls back to the default confirm
        // layout. A custom layout must still contain tv_title, tv_content, tv_cancel, tv_confirm
        // and xpopup_divider_h, because initPopupContent calls methods on each of them without a
        // null check.
        this.bindLayoutId = layoutId;
        return this;
    }

    /**
     * 是否隐藏取消按钮
     */
    public ConfirmPopupView hideCancelButton() {
        cancelHidden = true;
        return this;
    }

    /**
     * 设置取消按钮的文字
     */
    public ConfirmPopupView setCancelText(CharSequence text) {
        this.cancelText = text;
        return this;
    }

    /**
     * 设置确认按钮的文字
     */
    public ConfirmPopupView setConfirmText(CharSequence text) {
        this.confirmText = text;
        return this;
    }
    @Override
    public int getImplLayoutId() {
        return bindLayoutId == 0 ? R.layout.widget_xpopup_confirm : bindLayoutId;
    }

    public ConfirmPopupView setTextGravity(int textGravity){
        this.gravity = textGravity;
        return this;
    }

    /**
     * The arguments come confirm first, then cancel. Either may be null, since onClick skips a
     * null listener.
     */
    public ConfirmPopupView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener){
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }


    @Override
    public void initPopupContent() {
        super.initPopupContent();
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        dividerView = findViewById(R.id.xpopup_divider_h);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // An empty title is made INVISIBLE rather than GONE, so the title row still takes its
            // space. Empty content below is removed entirely with GONE.
            titleView.setVisibility(INVISIBLE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(GONE);
        }

        contentView.setGravity(gravity);

        // Without custom text, the buttons keep whatever text the layout defines.
        if(!TextUtils.isEmpty(cancelText)){
            cancelView.setText(cancelText);
        }

        if(!TextUtils.isEmpty(confirmText)){
            confirmView.setText(confirmText);
        }

        // Only hideCancelButton sets this flag, and none of the setters shown turn it back to
        // false.
        if (cancelHidden) {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

    }

    /**
     * 设置标题和内容
     */
    public ConfirmPopupView setTitleAndContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            if(cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == confirmView) {
            if(confirmListener != null) confirmListener.onConfirm();
            // Cancel above always dismisses. Confirm leaves the dialog open when autoDismiss is
            // off, and the caller must then dismiss it.
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
