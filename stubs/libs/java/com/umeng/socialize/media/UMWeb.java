/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMWeb, not served): a web page to share.
 * Nothing is sent to a platform here, so the URL is not kept.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
    }
}
