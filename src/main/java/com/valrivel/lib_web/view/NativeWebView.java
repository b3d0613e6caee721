package com.valrivel.lib_web.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.web.WebViewHelper;
import webcore.NativeWebChromeClient;

/**
 * The system WebView of the native web screens, set up like X5WebView (JavaScript, DOM storage,
 * the app's user agent mark). It carries its chrome client, and inside a SwipeRefreshLayout a pull
 * reloads the page.
 */
public class NativeWebView extends WebView {

    public NativeWebChromeClient chromeClient;

    public NativeWebView(Context context) {
        super(context);
        init(context);
    }

    public NativeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        String userAgent = settings.getUserAgentString();
        if (!TextUtils.isEmpty(WebViewHelper.userAgent) && (userAgent == null || !userAgent.contains(WebViewHelper.userAgent))) {
            settings.setUserAgentString(userAgent + " " + WebViewHelper.userAgent);
        }
        chromeClient = new NativeWebChromeClient(findActivity(context));
        setWebChromeClient(chromeClient);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public NativeWebChromeClient getNativeWebChromeClient() {
        return chromeClient;
    }

    /**
     * Runs a script in the page; "javascript:" calls are evaluated, anything else is loaded.
     */
    public void loadJavascript(String script) {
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) parent;
            refreshLayout.setOnRefreshListener(() -> {
                reload();
                refreshLayout.setRefreshing(false);
            });
        }
    }
}
