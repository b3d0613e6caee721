package page;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * What an X5 web screen shows, from its intent extras: "url", "title", "showHeader" (title bar,
 * shown by default), "screenMode" (0 normal, 1 full screen under the status bar),
 * "showXKCPCloseView" ("1" or "true" shows the close button), "loadingMode" ("1": the loading
 * animation stays until the page ends it) and "isShowVideo" (the native player of the video
 * screen, shown by default). Pull to refresh is on; the host whitelist is empty (all hosts).
 */
public class PageConfig {
    public String url;
    public String title;
    public boolean titleBarVisible = true;
    public int displayMode = 0;
    public boolean closeVisible = false;
    public boolean keepLoadingAnimation = false;
    public boolean playerVisible = true;
    public boolean pullRefreshEnabled = true;
    public List<String> hostWhitelist = new ArrayList<>();

    /**
     * Applies the extras present in the bundle to the config (a new one when null).
     */
    public static PageConfig merge(PageConfig config, Bundle extras) {
        if (config == null) {
            config = new PageConfig();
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
            config.titleBarVisible = extras.getBoolean("showHeader", true);
        }
        if (extras.containsKey("screenMode")) {
            config.displayMode = extras.getInt("screenMode", 0);
        }
        if (extras.containsKey("showXKCPCloseView")) {
            String close = String.valueOf(extras.get("showXKCPCloseView"));
            config.closeVisible = "1".equals(close) || "true".equalsIgnoreCase(close);
        }
        if (extras.containsKey("loadingMode")) {
            config.keepLoadingAnimation = "1".equals(extras.getString("loadingMode"));
        }
        if (extras.containsKey("isShowVideo")) {
            config.playerVisible = extras.getBoolean("isShowVideo", true);
        }
        return config;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleBarVisible() {
        return titleBarVisible;
    }

    public void setTitleBarVisible(boolean visible) {
        this.titleBarVisible = visible;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public boolean isCloseVisible() {
        return closeVisible;
    }

    public boolean shouldKeepLoadingAnimation() {
        return keepLoadingAnimation;
    }

    public boolean isPlayerVisible() {
        return playerVisible;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public List<String> getHostWhitelist() {
        return hostWhitelist;
    }
}
