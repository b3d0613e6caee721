/*
 * Shows a centered popup with a title, HTML content in a WebView and cancel and confirm buttons.
 * The text, listeners, layout and hiding flag are stored by chained setters and applied once, in
 * initPopupContent. Links tapped inside the content open through an ARouter route instead of in
 * this WebView. Cancel always dismisses the popup, while confirm dismisses it only when
 * popupInfo.autoDismiss is set.
 */
package com.solrino.login.ui.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrino.login.R;

import com.alibaba.android.arouter.launcher.ARouter;

public class UserPrivacyPopupView extends CenterPopupView implements View.OnClickListener {

    public TextView titleView, confirmView,cancelView;
    public WebView webView;
    public CharSequence title, content, cancelText, confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    /**
     * When true, the cancel button and the divider are hidden, leaving only confirm.
     */
    public boolean buttonsHidden = false;
    public View dividerView;

    public UserPrivacyPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * Zero keeps the default layout. A custom layout must still hold every view id looked up in
     * initPopupContent, because those views are used without null checks.
     */
    public UserPrivacyPopupView setLayoutId(int layoutId) {
        this.bindLayoutId = layoutId;
        return this;
    }

    public UserPrivacyPopupView hideButtons() {
        buttonsHidden = true;
        return this;
    }

    public UserPrivacyPopupView setCancelText(CharSequence text) {
        cancelText = text;
        return this;
    }

    public UserPrivacyPopupView setConfirmText(CharSequence text) {
        confirmText = text;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        //通过覆盖此方法，达到使用自定义弹出框的目的
        return bindLayoutId == 0 ? R.layout.login_xpopup_privacy : bindLayoutId;
    }

    public WebView getWebPrivacy(){
        return this.webView;
    }


    public UserPrivacyPopupView setListeners(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
        return this;
    }

    public UserPrivacyPopupView setTitleAndContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        titleView = findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_privacy);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        dividerView = findViewById(R.id.xpopup_divider_h);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // An empty title turns INVISIBLE rather than GONE, so its space in the layout is kept.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }

        // With empty content the WebView gets no client, settings or page, so it stays blank.
        if (!TextUtils.isEmpty(content)) {
            // Every link the page tries to open is sent to the "/Web/common" route with its URL;
            // returning true stops the WebView from loading it itself.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    ARouter.getInstance().build("/Web/common")
                            .withString("url",url).navigation();
                    return true;
                }
            });
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // TEXT_AUTOSIZING is used from API 19 up, and SINGLE_COLUMN below that.
            if (Build.VERSION.SDK_INT >= 19) {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }

            // The viewport meta fits the page to the device width, and the img rule scales wide
            // images down to the view's width.
            String htmlHead = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
            // content is treated as HTML markup, so tags in it are rendered, not shown as text.
            String html_tag = htmlHead + content + "</body></html>";
            // content is placed into the body unchanged, and loaded as text, not as a URL, so a
            // '#' or '%' in it shows as written.
            webView.loadDataWithBaseURL(null, html_tag, "text/html", "UTF-8", null);
        }
        // Empty button texts keep whatever labels the layout defines.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }
        // Only cancel and the divider are hidden; confirm stays visible and clickable.
        if (buttonsHidden) {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each listener runs before any dismissal, and a null listener still lets the dismissal
        // happen.
        if (v == cancelView) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == confirmView) {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
