package webclient;

import android.app.Activity;
import android.webkit.WebView;

import com.valrivel.lib_web.view.NativeWebView;

import webcore.NativeWebViewClient;

/**
 * The native web pages' client: NativeWebViewClient with a hook for the host (interceptUrl: true
 * keeps a link from loading) and the page config's client option, the cache mode of the view.
 */
public class DefaultWebViewClient extends NativeWebViewClient {

    public DefaultWebViewClient(NativeWebView webView, Activity activity) {
        super(webView, activity);
    }

    /**
     * True when the host handles the link itself; nothing is taken by default.
     */
    public boolean interceptUrl(String url) {
        return false;
    }

    /**
     * A WebSettings cache mode (LOAD_DEFAULT, LOAD_CACHE_ELSE_NETWORK, ...).
     */
    public void setWebClientOption(int cacheMode) {
        webView.getSettings().setCacheMode(cacheMode);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && interceptUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
