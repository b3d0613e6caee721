/**
 * Stand-in for Umeng share (com.umeng.socialize.media.BaseMediaObject, not served): a piece of
 * content to share, with its URL, title, thumbnail and description.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected UMImage thumb;
    protected String description;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
