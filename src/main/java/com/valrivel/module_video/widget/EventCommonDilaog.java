/*
 * Shows a centered popup with a title, a message and two labelled buttons. The popup background
 * and both button backgrounds can be loaded from optional image URLs. The constructor only stores
 * the values, and onCreate binds them to the layout. Each button dismisses the popup first and
 * then reports the choice through the callback.
 */
package com.valrivel.module_video.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.valrivel.module_video.R;

public class EventCommonDilaog extends CenterPopupView {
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
     * Called without a null check on every click, so the constructor must be given a non-null
     * callback.
     */
    public EventCommonDilaogCallback callback;

    public interface EventCommonDilaogCallback {
        void onCancel();

        void onConfirm();
    }

    /**
     * Confirm comes before cancel in the arguments, while the layout binds them to btnOk and
     * btnCancel respectively.
     */
    public EventCommonDilaog(@NonNull Context context, String titleText, String messageText, String confirmLabel,
                             String cancelLabel,String dialogBgUrl,String confirmBgUrl,String cancelBgUrl,EventCommonDilaogCallback callback) {
        super(context);
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmLabel = confirmLabel;
        this.cancelLabel = cancelLabel;
        this.dialogBgUrl = dialogBgUrl;
        this.confirmBgUrl = confirmBgUrl;
        this.cancelBgUrl = cancelBgUrl;

        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_event_dialog_no_complete;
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

        // An empty or null URL leaves the layout's own background in place, because Glide is only
        // started for non-empty URLs.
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


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the callback can open
                // another popup without this one still showing.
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
