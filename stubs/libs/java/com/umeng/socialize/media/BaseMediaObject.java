/**
 * Stand-in for Umeng share (com.umeng.socialize.media.BaseMediaObject, not served): a piece of
 * content to share, with its title, thumbnail and description. Nothing is sent to a platform
 * here, so none of them is kept.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
