/*
 * Lists what a web page host offers: loading, reloading and going back, running scripts, restoring
 * state, title, toolbar, zoom and refresh switches, progress hiding, and message forwarding.
 */
package web.bridge;

import android.os.Bundle;

public interface WebViewCallback {
    void loadPage(String url);

    void clearHistory();

    void restoreState(Bundle savedInstanceState);

    String getCurrentUrl();

    void setTitle(String title);

    void runScript(String script);

    void reload();

    void goBack();

    void setRefreshEnabled(boolean isRefreshable);

    void hideProgress();

    void setBarVisible(boolean isShow);

    void setTitleVisible(boolean show);

    void setZoomEnabled(boolean enabled);

    void sendMessage(String event, String playload);

    void postMessage(String message);
}
