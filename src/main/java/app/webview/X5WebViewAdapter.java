/*
 * Wraps an X5WebView in the same JsBridge operations, forwarding URL loads, JavaScript interfaces
 * and scripts to the wrapped view. initialize opens the common web page through WebNavigator.
 * release goes back on the home URL and reloads elsewhere, and setEnabled controls parent touch
 * interception. setProgress is used to choose video playback parameters for the X5 extension.
 */
package app.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrivel.lib_web.view.X5WebView;

import app.web.WebNavigator;

import url.UrlUtils;

import web.bridge.JsBridge;

import java.util.Map;

public class X5WebViewAdapter extends JsBridge {
    public X5WebView webView;

    public X5WebViewAdapter(X5WebView webView) {
        this.webView = webView;
    }

    @Override
    public View getWebView() {
        // Returns the root of the hierarchy that contains the web view, not the web view itself.
        return webView.getRootView();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url,headers);
    }

    @Override
    public void addJsInterface(Object object,String name) {
        webView.addJavascriptInterface(object,name);
    }

    @Override
    public void evaluateJs(String script) {
        webView.evaluateJs(script);
    }

    // 根据模式设置X5内核的视频播放参数
    @Override
    public void setProgress(int progress) {
        // Does nothing when the X5 extension is unavailable, and values other than 0 and 1 are
        // ignored.
        if (null != webView.getX5WebViewExtension()) {
            // Mode 0 turns standard full screen off and mode 1 turns it on; both modes disable the
            // lite window and set DefaultVideoScreen to 1.
            if (0 == progress) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", false);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            } else if (1 == progress) {
                Bundle data = new Bundle();
                data.putBoolean("standardFullScreen", true);
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 1);
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
            }
        }
    }

    @Override
    public void initialize(Context context, Bundle bundle) {
        WebNavigator.getInstance().openCommonWeb(context,bundle);
    }

    @Override
    public void release() {
        if (UrlUtils.isHomeUrl(webView.getUrl())){
            webView.goBack();
        }else {
            webView.reload();
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        // Passing true stops ancestor views from intercepting touch events, so the page keeps its
        // gestures.
        webView.requestDisallowInterceptTouchEvent(enable);
    }

}
