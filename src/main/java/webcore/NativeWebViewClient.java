package webcore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrivel.lib_web.view.NativeWebView;

import app.bridge.VideoPlayerControl;
import webview.BaseWebViewClient;

/**
 * Page client of the system WebView pages, the counterpart of BaseWebViewClient: page start
 * (progress 0), finish (release) and failure (seekTo with the error code, while the host takes
 * errors: isReady) go to the web event listener, which may also take a link (canPlayUri); links
 * of non-web schemes go to the app that handles them.
 */
public class NativeWebViewClient extends WebViewClient {
    public NativeWebView webView;
    public Activity activity;
    public VideoPlayerControl webEventListener;

    public NativeWebViewClient(NativeWebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebEventListener(VideoPlayerControl listener) {
        this.webEventListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (webEventListener != null && webEventListener.canPlayUri(Uri.parse(url))) {
            return true;
        }
        return BaseWebViewClient.openOutside(activity, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webEventListener != null) {
            webEventListener.setProgressPercent(0);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webEventListener != null) {
            webEventListener.release();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (webEventListener != null && webEventListener.isReady()) {
            webEventListener.seekTo(errorCode);
        }
    }
}
