/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMusic, not served): a music stream to
 * share, with the page a click on it opens. Nothing is sent to a platform here, so neither URL is
 * kept.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
    }

    public void setmTargetUrl(String targetUrl) {
    }
}
