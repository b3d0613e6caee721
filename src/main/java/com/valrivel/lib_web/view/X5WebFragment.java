package com.valrivel.lib_web.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;

import app.bridge.VideoPlayerControl;
import ui.view.CollapsibleView;
import webconfig.WebPageConfig;
import webview.BaseWebViewClient;
import webview.X5ChromeClient;

/**
 * A fragment around the X5 web view of its layout (the subclass inflates it). The subclass sets
 * the page's url in the page config (getWebConfig); the page loads once the view is made, unless
 * the argument "isLazyLoad" defers it to the subclass. Page events go to the player control
 * (setPlayerControl) and to the hooks onPageLoaded, onLoadError and interceptUri; onVisibleChanged
 * follows whether the fragment is shown to the user.
 */
public class X5WebFragment extends Fragment {
    public X5WebView webView;
    public WebPageConfig webConfig = new WebPageConfig();
    public VideoPlayerControl playerControl;
    public CollapsibleView loadingIndicator;
    public X5ChromeClient chromeClient;
    public boolean visibleToUser = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = findWebView(view);
        if (loadingIndicator != null) {
            loadingIndicator.attachView(view);
        }
        if (webView == null) {
            return;
        }
        initWebView();
        boolean lazy = getArguments() != null && getArguments().getBoolean("isLazyLoad", false);
        if (!lazy && !TextUtils.isEmpty(webConfig.getUrl())) {
            webView.loadUrl(webConfig.getUrl());
        }
    }

    private static X5WebView findWebView(View view) {
        if (view instanceof X5WebView) {
            return (X5WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                X5WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the page and chrome clients of the web view; subclasses add theirs before calling it.
     */
    public void initWebView() {
        chromeClient = webView instanceof ScrollWebView
                ? ((ScrollWebView) webView).getX5WebChromeClient()
                : new X5ChromeClient(getActivity());
        chromeClient.setVideoCallback(playerControl);
        webView.setWebChromeClient(chromeClient);
        BaseWebViewClient client = new BaseWebViewClient(webView, getActivity()) {
            @Override
            public boolean shouldOverrideUrl(String url) {
                return interceptUri(Uri.parse(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPageLoaded(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                onLoadError();
            }
        };
        client.setVideoCallback(playerControl);
        webView.setWebViewClient(client);
    }

    public WebPageConfig getWebConfig() {
        return webConfig;
    }

    public void setPlayerControl(VideoPlayerControl playerControl) {
        this.playerControl = playerControl;
    }

    public void setLoadingIndicator(CollapsibleView indicator) {
        this.loadingIndicator = indicator;
    }

    public CollapsibleView getLoadingIndicator() {
        return loadingIndicator;
    }

    /**
     * True when the link is handled natively instead of being loaded; the player control decides.
     */
    public boolean interceptUri(Uri uri) {
        return playerControl != null && playerControl.canPlayUri(uri);
    }

    /**
     * A page finished loading: the loading indicator goes away.
     */
    public void onPageLoaded(String url) {
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    /**
     * The page failed to load: the loading indicator goes away.
     */
    public void onLoadError() {
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
        }
    }

    /**
     * Called when the fragment comes into view (resumed and not hidden) or leaves it.
     */
    public void onVisibleChanged(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        if (!isHidden() && !visibleToUser) {
            onVisibleChanged(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
        if (visibleToUser) {
            onVisibleChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed() && hidden == visibleToUser) {
            onVisibleChanged(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        if (chromeClient != null) {
            chromeClient.release();
        }
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
