package testsupport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The page engine that Robolectric's WebView lacks (it records what it is told to load, but loads
 * nothing and runs no script): loads the page the view was told to load last as a phone's WebView
 * would, fetching it from the backend with the cookies stored for it, and reports the load to the
 * view's own clients (page started, progress, the page's title, page finished); with no network,
 * or when the server can't be reached, it reports the load error instead. The X5 views of the app
 * run on the system WebView here (no X5 core), which this engine drives.
 */
public final class WebEngine {
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    private WebEngine() {
    }

    /** The system WebView of a page view: the view itself, or the one an X5 view runs on. */
    public static WebView of(View view) {
        return view instanceof WebView ? (WebView) view : (WebView) ((com.tencent.smtt.sdk.WebView) view).getView();
    }

    /** The URL last loaded in the view. */
    public static String url(View view) {
        return shadowOf(of(view)).getLastLoadedUrl();
    }

    /** The script last evaluated in the page (the app's calls into it). */
    public static String lastScript(View view) {
        return shadowOf(of(view)).getLastEvaluatedJavascript();
    }

    /** Loads the URL the view was told to load last; returns the page's title (null when it failed). */
    public static String load(View page) {
        WebView view = of(page);
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        String html;
        try {
            NetworkInfo network = ((ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                throw new java.net.UnknownHostException("no network");
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            client.onReceivedError(view, e instanceof java.net.UnknownHostException
                    ? WebViewClient.ERROR_HOST_LOOKUP : WebViewClient.ERROR_CONNECT, e.toString(), url);
            client.onPageFinished(view, url);
            return null;
        }
        android.webkit.WebHistoryItem current = view.copyBackForwardList().getCurrentItem();
        if (current == null || !url.equals(current.getUrl())) {
            shadowOf(view).pushEntryToHistory(url);
        }
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        Matcher title = TITLE.matcher(html);
        String text = title.find() ? title.group(1).trim() : url;
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, text);
        client.onPageFinished(view, url);
        return text;
    }

    /** Puts the phone on line (Wi-Fi) or off line. */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected));
    }

    /** The page's load has come this far (percent). */
    public static void progress(View page, int percent) {
        shadowOf(of(page)).getWebChromeClient().onProgressChanged(of(page), percent);
    }

    /** The page follows a link: the app's client may take it, else the view loads it. */
    public static String follow(View page, String url) {
        WebView view = of(page);
        if (shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            return null;
        }
        view.loadUrl(url);
        return load(page);
    }
}
