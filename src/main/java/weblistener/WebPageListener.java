package weblistener;

/**
 * A native web screen's host for a player above the page: the page shows or hides it
 * (setTitleVisible) and starts a video in it (postMessage, the JSON of the page's call).
 */
public interface WebPageListener {

    void setTitleVisible(boolean visible);

    void postMessage(String message);
}
