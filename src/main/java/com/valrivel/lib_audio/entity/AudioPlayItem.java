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

    public String getIndex() {
        return index;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
