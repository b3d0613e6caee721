/*
 * Holds typed references to the views of the web_fragment_web_view layout, created from a fresh
 * inflation or from an existing root. bind resolves nine children by id in a fixed order and
 * throws a NullPointerException naming the first one missing, so a returned instance has every
 * field set. The loading placeholder is an included layout, so it is wrapped in a
 * WebBlankFragmentSkeletonViewBinding. The status and refresh containers are held with their
 * library types, PageStatusLayout and SmartRefreshLayout, so a view of another type under those
 * ids fails at the cast in bind.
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
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solrino.module_web.R;
import com.valrivel.lib_web.view.ScrollWebView;
import com.valrivel.lib_web.widget.WebProgress;
import com.valrivel.lib_widget.statuslayout.PageStatusLayout;

public final class WebFragmentWebViewBinding implements ViewBinding {
  /**
   * The layout's root, also returned by getRoot. bind casts it to RelativeLayout, so a different
   * root type raises ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView centerProgress;

  @NonNull
  public final FrameLayout flRootView;

  @NonNull
  public final WebProgress progress;

  @NonNull
  public final TextView tvDebugX5Tip;

  @NonNull
  public final PageStatusLayout webLoadStatus;

  @NonNull
  public final SmartRefreshLayout webSmartRefresh;

  /**
   * Wraps the view found under web_start_loading. Its own bind casts that view to FrameLayout, so
   * the included root must be a FrameLayout.
   */
  @NonNull
  public final WebBlankFragmentSkeletonViewBinding webStartLoading;

  @NonNull
  public final ScrollWebView webView;

  /**
   * Typed as a plain View, so any view type under this id is accepted without a cast.
   */
  @NonNull
  public final View webviewErrorLayout;

  public WebFragmentWebViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView centerProgress, @NonNull FrameLayout flRootView,
      @NonNull WebProgress progress, @NonNull TextView tvDebugX5Tip,
      @NonNull PageStatusLayout webLoadStatus, @NonNull SmartRefreshLayout webSmartRefresh,
      @NonNull WebBlankFragmentSkeletonViewBinding webStartLoading, @NonNull ScrollWebView webView,
      @NonNull View webviewErrorLayout) {
    this.rootView = rootView;
    this.centerProgress = centerProgress;
    this.flRootView = flRootView;
    this.progress = progress;
    this.tvDebugX5Tip = tvDebugX5Tip;
    this.webLoadStatus = webLoadStatus;
    this.webSmartRefresh = webSmartRefresh;
    this.webStartLoading = webStartLoading;
    this.webView = webView;
    this.webviewErrorLayout = webviewErrorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebFragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value; parent must be non-null whenever
    // attachToParent is true, or the manual addView throws.
    View root = inflater.inflate(R.layout.web_fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebFragmentWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out of this block on a null result leaves
    // id set to the missing view's id.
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

      id = R.id.progress;
      WebProgress progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_debug_x5_tip;
      TextView tvDebugX5Tip = rootView.findViewById(id);
      if (tvDebugX5Tip == null) {
        break missingId;
      }

      id = R.id.web_load_status;
      PageStatusLayout webLoadStatus = rootView.findViewById(id);
      if (webLoadStatus == null) {
        break missingId;
      }

      id = R.id.web_smart_refresh;
      SmartRefreshLayout webSmartRefresh = rootView.findViewById(id);
      if (webSmartRefresh == null) {
        break missingId;
      }

      id = R.id.web_start_loading;
      View webStartLoading = rootView.findViewById(id);
      if (webStartLoading == null) {
        break missingId;
      }
      // The nested bind only checks for null and casts, so here it fails only when the included
      // view is not a FrameLayout.
      WebBlankFragmentSkeletonViewBinding binding_webStartLoading
          = WebBlankFragmentSkeletonViewBinding.bind(webStartLoading);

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

      return new WebFragmentWebViewBinding((RelativeLayout) rootView, centerProgress, flRootView,
          progress, tvDebugX5Tip, webLoadStatus, webSmartRefresh, binding_webStartLoading, webView,
          webviewErrorLayout);
    }
    // Reached only through a break. getResourceName gives the full resource name of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
