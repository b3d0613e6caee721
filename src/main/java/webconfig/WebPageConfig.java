package webconfig;

import android.os.Bundle;
import android.webkit.WebSettings;

/**
 * What a system-WebView screen shows, from its intent extras: "url", "title", "showHeader" (title
 * bar, shown by default) and "selfCache" (the page is loaded from the cache when there is one).
 * The web tab (X5WebFragment) keeps its url here too. Pull to refresh is on.
 */
public class WebPageConfig {
    public String url;
    public String title;
    public boolean showTitleBar = true;
    public boolean refreshEnabled = true;
    public boolean selfCache = false;

    /**
     * Applies the extras present in the bundle to the config (a new one when null).
     */
    public static WebPageConfig fromBundle(WebPageConfig config, Bundle extras) {
        if (config == null) {
            config = new WebPageConfig();
        }
        if (extras == null) {
            return config;
        }
        if (extras.containsKey("url")) {
            config.url = extras.getString("url");
        }
        if (extras.containsKey("title")) {
            config.title = extras.getString("title");
        }
        if (extras.containsKey("showHeader")) {
            config.showTitleBar = extras.getBoolean("showHeader", true);
        }
        if (extras.containsKey("selfCache")) {
            config.selfCache = extras.getBoolean("selfCache", false);
        }
        return config;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(boolean show) {
        this.showTitleBar = show;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * The WebSettings cache mode the page loads with.
     */
    public int getWebClientOption() {
        return selfCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT;
    }
}
