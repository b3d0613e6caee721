/*
 * Holds typed references to the views of the web_activity_web_view layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes a root it already has straight to bind. bind looks up
 * each required child by id in a fixed order and throws a NullPointerException that names the
 * first id it cannot find, so a returned instance has every field filled. The title bar is an
 * included layout, so it is held as its own WebTitleViewBinding rather than as a plain view.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;
import com.valrivel.lib_web.view.ScrollWebView;
import com.valrivel.lib_web.widget.WebProgress;

public final class WebActivityWebViewBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot also returns. bind casts the passed view to RelativeLayout,
   * so any other root type fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView centerProgress;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final AppCompatImageView ivXkcpClose;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Built by WebTitleViewBinding.bind on the view found under title_tool_bar, so its children are
   * resolved at the same time as this binding's.
   */
  @NonNull
  public final WebTitleViewBinding titleToolBar;

  @NonNull
  public final TextView tvDebugX5Tip;

  @NonNull
  public final ScrollWebView webView;

  /**
   * Typed as a plain View, so bind does not cast it and any view type under this id is accepted.
   */
  @NonNull
  public final View webviewErrorLayout;

  public WebActivityWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerProgress, @NonNull FrameLayout flRootView,
      @NonNull AppCompatImageView ivXkcpClose, @NonNull WebProgress progress,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebTitleViewBinding titleToolBar,
      @NonNull TextView tvDebugX5Tip, @NonNull ScrollWebView webView,
      @NonNull View webviewErrorLayout) {
    this.rootView = rootView;
    this.centerProgress = centerProgress;
    this.flRootView = flRootView;
    this.ivXkcpClose = ivXkcpClose;
    this.progress = progress;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleToolBar = titleToolBar;
    this.tvDebugX5Tip = tvDebugX5Tip;
    this.webView = webView;
    this.webviewErrorLayout = webviewErrorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent still supplies layout
    // params. Because the view is added by hand afterwards, parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.web_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so when a lookup returns null and breaks out of this
    // labelled block, id still holds the missing view's id for the message below.
    missingId: {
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

      id = R.id.iv_xkcp_close;
      AppCompatImageView ivXkcpClose = rootView.findViewById(id);
      if (ivXkcpClose == null) {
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
      View titleToolBar = rootView.findViewById(id);
      if (titleToolBar == null) {
        break missingId;
      }
      // The nested bind throws on its own if the title bar lacks one of its children, and its
      // message then names that inner id instead of one from this layout.
      WebTitleViewBinding binding_titleToolBar = WebTitleViewBinding.bind(titleToolBar);

      id = R.id.tv_debug_x5_tip;
      TextView tvDebugX5Tip = rootView.findViewById(id);
      if (tvDebugX5Tip == null) {
        break missingId;
      }

      id = R.id.web_view;
      ScrollWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_error_layout;
      View webviewErrorLayout = rootView.findViewById(id);
      if (webviewErrorLayout == null) {
        break missingId;
      }

      return new WebActivityWebViewBinding((RelativeLayout) rootView, centerProgress, flRootView,
          ivXkcpClose, progress, swipeRefreshLayout, binding_titleToolBar, tvDebugX5Tip, webView,
          webviewErrorLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
