/*
 * Binds the web_activity_video_web_view layout, which combines a scrolling web view, a video view,
 * a half-screen audio view, media and title bars, progress indicators, and an error view. inflate
 * creates the tree, optionally adds it to a parent, and hands the root to bind. bind resolves
 * sixteen ids in a fixed order, and for the title bar it keeps a nested WebTitleViewBinding built
 * from the found view. Any null lookup ends the process with an exception naming that view's
 * resource. A successful bind returns a holder whose eighteen fields, rootView included, are all
 * set. Callers read the fields directly, as the holder offers no behavior beyond getRoot.
 */
package com.solrino.module_web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_web.R;
import com.valrivel.lib_audio.view.audio.AudioHalfScreenView;
import com.valrivel.lib_video.ui.widget.VideoView;
import com.valrivel.lib_web.view.ScrollWebView;
import com.valrivel.lib_web.widget.WebProgress;

public final class WebActivityVideoWebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AudioHalfScreenView audioView;

    @NonNull
    public final ImageView centerProgress;

    @NonNull
    public final FrameLayout flMediaView;

    @NonNull
    public final FrameLayout flRootView;

    @NonNull
    public final ImageView igvWebBack;

    @NonNull
    public final ImageView igvWebMore;

    @NonNull
    public final LinearLayout llVideoView;

    @NonNull
    public final WebProgress progress;

    @NonNull
    public final RelativeLayout rlMediaTitlebar;

    /**
     * Kept as a plain View, so only View methods are available on it through this binding.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * A nested binding for the included bar, built from the view found under title_tool_bar, not
     * that view itself.
     */
    @NonNull
    public final WebTitleViewBinding titleBar;

    @NonNull
    public final TextView tvDebugX5Tip;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ScrollWebView webView;

    /**
     * Typed as View like statusBar, so the error layout's own widget type is not exposed here.
     */
    @NonNull
    public final View webviewErrorLayout;

    public WebActivityVideoWebViewBinding(@NonNull RelativeLayout rootView,
                                          @NonNull AudioHalfScreenView audioView, @NonNull ImageView centerProgress,
                                          @NonNull FrameLayout flMediaView, @NonNull FrameLayout flRootView,
                                          @NonNull ImageView igvWebBack, @NonNull ImageView igvWebMore,
                                          @NonNull LinearLayout llVideoView, @NonNull WebProgress progress,
                                          @NonNull RelativeLayout rlMediaTitlebar, @NonNull View statusBar,
                                          @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                          @NonNull WebTitleViewBinding titleBar, @NonNull TextView tvDebugX5Tip,
                                          @NonNull TextView videoTitle, @NonNull VideoView videoView,
                                          @NonNull ScrollWebView webView, @NonNull View webviewErrorLayout) {
        this.rootView = rootView;
        this.audioView = audioView;
        this.centerProgress = centerProgress;
        this.flMediaView = flMediaView;
        this.flRootView = flRootView;
        this.igvWebBack = igvWebBack;
        this.igvWebMore = igvWebMore;
        this.llVideoView = llVideoView;
        this.progress = progress;
        this.rlMediaTitlebar = rlMediaTitlebar;
        this.statusBar = statusBar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = titleBar;
        this.tvDebugX5Tip = tvDebugX5Tip;
        this.videoTitle = videoTitle;
        this.videoView = videoView;
        this.webView = webView;
        this.webviewErrorLayout = webviewErrorLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebActivityVideoWebViewBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching applies the parent's layout params. addView then requires
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.web_activity_video_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebActivityVideoWebViewBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        // Each step first stores the id, then looks it up. The first null decides the report, so
        // if videoTitle and videoView are both missing, only videoTitle is named.
        missingId:
        {
            id = R.id.audioView;
            AudioHalfScreenView audioView = rootView.findViewById(id);
            if (audioView == null) {
                break missingId;
            }

            id = R.id.center_progress;
            ImageView centerProgress = rootView.findViewById(id);
            if (centerProgress == null) {
                break missingId;
            }

            // The id constant keeps its mixed-case spelling, fl_media_View, which must match the
            // layout's id exactly for the lookup to succeed.
            id = R.id.fl_media_View;
            FrameLayout flMediaView = rootView.findViewById(id);
            if (flMediaView == null) {
                break missingId;
            }

            id = R.id.fl_root_view;
            FrameLayout flRootView = rootView.findViewById(id);
            if (flRootView == null) {
                break missingId;
            }

            id = R.id.igvWebBack;
            ImageView igvWebBack = rootView.findViewById(id);
            if (igvWebBack == null) {
                break missingId;
            }

            id = R.id.igvWebMore;
            ImageView igvWebMore = rootView.findViewById(id);
            if (igvWebMore == null) {
                break missingId;
            }

            id = R.id.llVideoView;
            LinearLayout llVideoView = rootView.findViewById(id);
            if (llVideoView == null) {
                break missingId;
            }

            id = R.id.progress;
            WebProgress progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rl_media_titlebar;
            RelativeLayout rlMediaTitlebar = rootView.findViewById(id);
            if (rlMediaTitlebar == null) {
                break missingId;
            }

            id = R.id.statusBar;
            View statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.title_tool_bar;
            View titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }
            // The nested bind runs at this point in the order, so problems inside the title bar
            // surface before tv_debug_x5_tip and the later ids are checked.
            WebTitleViewBinding binding_titleBar = WebTitleViewBinding.bind(titleBar);

            // Like every other lookup, this one is required, so a layout without this text view
            // cannot be bound at all.
            id = R.id.tv_debug_x5_tip;
            TextView tvDebugX5Tip = rootView.findViewById(id);
            if (tvDebugX5Tip == null) {
                break missingId;
            }

            id = R.id.videoTitle;
            TextView videoTitle = rootView.findViewById(id);
            if (videoTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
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

            // The cast requires a RelativeLayout root. Arguments are passed in the constructor's
            // parameter order, with the nested title binding in place of the raw bar view.
            return new WebActivityVideoWebViewBinding((RelativeLayout) rootView, audioView, centerProgress,
                    flMediaView, flRootView, igvWebBack, igvWebMore, llVideoView, progress,
                    rlMediaTitlebar, statusBar, swipeRefreshLayout, binding_titleBar, tvDebugX5Tip,
                    videoTitle, videoView, webView, webviewErrorLayout);
        }
        // Only a failed lookup reaches here, and getResourceName turns the stored id into a
        // readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
