/*
 * A plain holder of one audio source entry, with its id, title and url, getters and setters, and a
 * toString that prints all three quoted.
 */
package com.valrivel.lib_audio.entity;

/**
 * One entry of an audio source list: its id, title and url.
 */
public class AudioDetail {

    public String id;

    public String title;

    public String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Null fields print as the text null inside the quotes, for example id='null'.
     */
    @Override
    public String toString() {
        return "AudioDetail{" + "id='" + id + '\'' + ", title='" + title + '\'' + ", url='" + url + '\'' + '}';
    }
}
