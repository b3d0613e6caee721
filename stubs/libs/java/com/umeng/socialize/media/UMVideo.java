/**
 * Stand-in for Umeng share (com.umeng.socialize.media.UMVideo, not served): a video link to share.
 * Nothing is sent to a platform here, so the URL is not kept.
 */
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {

    public UMVideo(String url) {
    }
}
