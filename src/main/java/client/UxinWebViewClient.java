package client;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;
import com.valrivel.lib_web.view.X5WebView;

import java.util.ArrayList;
import java.util.List;

import webview.BaseWebViewClient;

/**
 * The common web page's client: BaseWebViewClient that, when given a host whitelist, loads web
 * links only of those hosts (and their subdomains) and drops the others. An empty list allows all.
 */
public class UxinWebViewClient extends BaseWebViewClient {
    public List<String> hostWhitelist = new ArrayList<>();

    public UxinWebViewClient(X5WebView webView, Activity activity) {
        super(webView, activity);
    }

    public void setHostWhitelist(List<String> hosts) {
        hostWhitelist = hosts == null ? new ArrayList<>() : hosts;
    }

    public boolean isHostAllowed(String url) {
        if (hostWhitelist.isEmpty() || TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        for (String allowed : hostWhitelist) {
            if (host.equals(allowed) || host.endsWith("." + allowed)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!isHostAllowed(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
