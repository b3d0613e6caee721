/*
 * Shows a centered popup with a title, a message and two labelled buttons, plus an optional top
 * icon. The popup background, both button backgrounds and the icon can each be loaded from a URL.
 * The constructor only stores the values, and onCreate binds them to a layout that adds an img_top
 * view. Each button dismisses the popup and then reports the choice through the callback.
 */
package com.valrivel.module_video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.module_video.R;

/**
 * 带顶部图标的弹窗
 */
public class EventCommonDilaogShici extends CenterPopupView {
    public TextView cancelButton;
    public TextView confirmButton;
    public String titleText;
    public String messageText;
    public String cancelLabel;
    public String confirmLabel;
    public String dialogBgUrl;
    public String confirmBgUrl;
    public String cancelBgUrl;

    /**
     * The image for the top icon; it is loaded into img_top only when non-empty.
     */
    public String topBgUrl;

    /**
     * Called without a null check on every click, so the constructor must be given a non-null
     * callback.
     */
    public EventCommonDilaogShiciCallback callback;

    public interface EventCommonDilaogShiciCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * The arguments follow the same order as the dialog without an icon, with topBgUrl added just
     * before the callback.
     */
    public EventCommonDilaogShici(@NonNull Context context, String titleText, String messageText, String confirmLabel,
                                  String cancelLabel, String dialogBgUrl, String confirmBgUrl, String cancelBgUrl, String topBgUrl, EventCommonDilaogShiciCallback callback) {
        super(context);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.dialogBgUrl = dialogBgUrl;
        this.confirmBgUrl = confirmBgUrl;
        this.cancelBgUrl = cancelBgUrl;
        this.topBgUrl = topBgUrl;

        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_event_dialog_no_complete_shici;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnOk);
        ((TextView) findViewById(R.id.dialog_title)).setText(titleText);
        ((TextView) findViewById(R.id.dialog_text)).setText(messageText);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(confirmLabel);

        // Each image is loaded only when its URL is non-empty; otherwise the layout's default
        // drawable stays.
        if (!TextUtils.isEmpty(dialogBgUrl)) {
            com.bumptech.glide.Glide.with(getContext()).load(dialogBgUrl)
                    .into((android.widget.ImageView) findViewById(R.id.dialog_bg));
        }

        if (!TextUtils.isEmpty(cancelBgUrl)) {
            com.bumptech.glide.Glide.with(getContext()).load(cancelBgUrl)
                    .into((android.widget.ImageView) findViewById(R.id.igvCancelBg));
        }

        if (!TextUtils.isEmpty(confirmBgUrl)) {
            com.bumptech.glide.Glide.with(getContext()).load(confirmBgUrl)
                    .into((android.widget.ImageView) findViewById(R.id.igvOkBg));
        }

        // The top icon is the only loading step this dialog adds beyond the dialog without an
        // icon.
        if (!TextUtils.isEmpty(topBgUrl)) {
            com.bumptech.glide.Glide.with(getContext()).load(topBgUrl)
                    .into((android.widget.ImageView) findViewById(R.id.img_top));
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies the callback, so the callback sees the popup
                // already closing.
                dismiss();
                callback.onCancel();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onConfirm();
            }
        });
    }


}
