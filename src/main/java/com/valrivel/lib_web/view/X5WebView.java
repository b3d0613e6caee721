package com.valrivel.lib_web.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.web.WebViewHelper;

/**
 * The app's Tencent X5 (TBS) web view, set up for the app's pages: JavaScript and DOM storage on,
 * the app's user agent mark (WebViewHelper.userAgent) appended. Where the X5 core can't be loaded
 * the TBS view runs on the system WebView by itself.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = settings.getUserAgentString();
        if (!TextUtils.isEmpty(WebViewHelper.userAgent) && (userAgent == null || !userAgent.contains(WebViewHelper.userAgent))) {
            settings.setUserAgentString(userAgent + " " + WebViewHelper.userAgent);
        }
    }

    /**
     * Runs a script in the page; "javascript:" calls are evaluated, anything else is loaded.
     */
    public void evaluateJs(String script) {
        if (TextUtils.isEmpty(script)) {
            return;
        }
        post(() -> {
            if (script.startsWith("javascript:")) {
                evaluateJavascript(script.substring("javascript:".length()), null);
            } else {
                loadUrl(script);
            }
        });
    }

    public boolean canNavigateBack() {
        return canGoBack();
    }

    /**
     * Goes one page back in the history; true when there was a page to go back to.
     */
    public boolean navigateBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }
}
