package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valrivel.lib_web.view.X5WebView;

import app.bridge.VideoPlayerControl;

/**
 * Page client of the X5 pages. It tells the video callback (the page host) when a page starts
 * (progress 0), finishes (release) or fails (seekTo with the error code, while the host takes
 * errors: isReady). A link the host's shouldOverrideUrl takes is not loaded; links of other
 * schemes than web ones (tel:, mailto:, app schemes) go to the app that handles them.
 */
public class BaseWebViewClient extends WebViewClient {
    public X5WebView webView;
    public Activity activity;
    public VideoPlayerControl videoCallback;

    public BaseWebViewClient(X5WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setVideoCallback(VideoPlayerControl videoCallback) {
        this.videoCallback = videoCallback;
    }

    /**
     * True when the link is handled here instead of being loaded; by default the video callback
     * decides (canPlayUri).
     */
    public boolean shouldOverrideUrl(String url) {
        return videoCallback != null && videoCallback.canPlayUri(Uri.parse(url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (shouldOverrideUrl(url)) {
            return true;
        }
        return openOutside(activity, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (videoCallback != null) {
            videoCallback.setProgressPercent(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (videoCallback != null) {
            videoCallback.release();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (videoCallback != null && videoCallback.isReady()) {
            videoCallback.seekTo(errorCode);
        }
    }

    /**
     * Web, file, data and script links stay in the web view (false); any other scheme is handed
     * to the app that opens it (true, also when none does).
     */
    public static boolean openOutside(Activity activity, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app takes this scheme: the link is dropped
            }
        }
        return true;
    }
}
