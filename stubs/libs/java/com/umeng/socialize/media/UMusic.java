/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMusic, not served): a music stream to
 * share, with the page a click on it opens.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String url) {
        super(url);
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
