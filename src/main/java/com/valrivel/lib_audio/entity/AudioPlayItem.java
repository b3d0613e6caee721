/*
 * One audio of a play list, with its id, url and title; it is Serializable, and selected marks the
 * entry that is playing now.
 */
package com.valrivel.lib_audio.entity;

import java.io.Serializable;

/*
 *
 * @Description  播放列表里的一条音频
 */
public class AudioPlayItem implements Serializable {

    public String index; //音频id

    public String url; //地址

    public String title; //标题

    /**
     * This is a plain flag set through setSelected; nothing in this class keeps more than one item
     * in a list from being selected.
     */
    public boolean selected; //是否为正在播放的一条

    public String getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
