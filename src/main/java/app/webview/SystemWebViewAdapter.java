/*
 * Adapts a NativeWebView to the JsBridge operations by forwarding URL loads, JavaScript interfaces
 * and script execution to the wrapped view. initialize does not use the view: it opens the common
 * web page through WebNavigator with the given bundle. release goes back when the current URL is
 * the home URL and reloads otherwise. setEnabled controls whether parent views may intercept
 * touches, and setProgress does nothing here.
 */
package app.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valrivel.lib_web.view.NativeWebView;

import app.web.WebNavigator;

import url.UrlUtils;

import web.bridge.JsBridge;

import java.util.Map;

public class SystemWebViewAdapter extends JsBridge {
    public NativeWebView webView;

    public SystemWebViewAdapter(NativeWebView webView) {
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
        webView.loadJavascript(script);
    }

    @Override
    public void setProgress(int progress) {

    }

    @Override
    public void initialize(final Context context, Bundle bundle) {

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
