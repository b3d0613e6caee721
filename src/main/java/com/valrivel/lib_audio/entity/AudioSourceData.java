/*
 * Holds a playlist snapshot: the id of the item playing within it, the list of AudioDetail
 * entries, and the last play time kept as a string. Fields are public with plain accessors.
 */
package com.valrivel.lib_audio.entity;

import java.util.List;

public class AudioSourceData {

    public String playId; //当前播放列表中的id

    public List<AudioDetail> source; //外层还是音频列表

    public String lastPlayTime ; //上次播放的时间

    public AudioSourceData() {
    }

    public String getLastPlayTime() {
        return lastPlayTime;
    }

    public String getPlayId() {
        return playId;
    }

    public List<AudioDetail> getSource() {
        return source;
    }

    public void setLastPlayTime(String lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setSource(List<AudioDetail> source) {
        this.source = source;
    }

    @Override
    public String toString() {
        // Null fields print as null, and source is rendered with the list's own toString.
        return "AudioSourceData{" +
                "playId='" + playId + '\'' +
                ", source=" + source +
                ", lastPlayTime='" + lastPlayTime + '\'' +
                '}';
    }
}
