/*
 * Binds the web_activity_native_web_view layout to typed fields: a native web view, a progress
 * bar, a swipe-refresh container, an error view, a loading image, a frame, and an included title
 * bar. inflate builds the tree, optionally attaches it, and calls bind. bind looks up seven ids in
 * a fixed order and wraps the title bar's view in its own WebTitleViewBinding. The first failed
 * lookup stops the process with an exception naming that id. A successful bind yields one holder
 * whose fields are all non-null.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;
import com.valrivel.lib_web.view.NativeWebView;
import com.valrivel.lib_web.widget.WebProgress;

public final class WebActivityNativeWebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView centerProgress;

    @NonNull
    public final FrameLayout flRootView;

    @NonNull
    public final WebProgress progress;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds a nested binding for the included bar rather than the bar's view, so its children are
     * reached through this object.
     */
    @NonNull
    public final WebTitleViewBinding titleBar;

    @NonNull
    public final NativeWebView webView;

    /**
     * Typed only as View, so this binding exposes no widget-specific methods for the error layout.
     */
    @NonNull
    public final View webviewErrorLayout;

    public WebActivityNativeWebViewBinding(@NonNull RelativeLayout rootView,
                                           @NonNull ImageView centerProgress, @NonNull FrameLayout flRootView,
                                           @NonNull WebProgress progress, @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                           @NonNull WebTitleViewBinding titleBar, @NonNull NativeWebView webView,
                                           @NonNull View webviewErrorLayout) {
        this.rootView = rootView;
        this.centerProgress = centerProgress;
        this.flRootView = flRootView;
        this.progress = progress;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.webView = webView;
        this.webviewErrorLayout = webviewErrorLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityNativeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityNativeWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.web_activity_native_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityNativeWebViewBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        // Lookups go center_progress, fl_root_view, progress, swipeRefreshLayout, title_tool_bar,
        // web_view, then webview_error_layout. If progress and web_view are both absent, only
        // progress is reported.
        missingId:
        {
            id = R.id.center_progress;
            ImageView centerProgress = rootView.findViewById(id);
            if (centerProgress == null) {
                break missingId;
            }

            id = R.id.fl_root_view;
            FrameLayout flRootView = rootView.findViewById(id);
            if (flRootView == null) {
                break missingId;
            }

            id = R.id.progress;
            WebProgress progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_tool_bar;
            // The bar is fetched as a plain View, because WebTitleViewBinding.bind, not this
            // method, resolves its inner views.
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // Runs before web_view is looked up, so any failure inside the title bar's own bind
            // surfaces before later ids are checked here.
            WebTitleViewBinding binding_titleBar = WebTitleViewBinding.bind(titleBar);

            id = R.id.web_view;
            NativeWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.webview_error_layout;
            View webviewErrorLayout = rootView.findViewById(id);
            if (webviewErrorLayout == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups have already succeeded.
            return new WebActivityNativeWebViewBinding((RelativeLayout) rootView, centerProgress, flRootView,
                    progress, swipeRefreshLayout, binding_titleBar, webView, webviewErrorLayout);
        }
        // id still holds the value from the failed step, so the message names exactly one missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
