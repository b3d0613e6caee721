/*
 * Plain record of one audio item's progress: current and total time, its id and url, plus playTime
 * and playEnd counters that start at 0. Fields are public and also reachable through getters and
 * setters; none of them checks or converts its value.
 */
package com.valrivel.lib_audio.entity;

/*
 *
 * @Description  记录播放的数据
 */
public class AudioPlayTime {

    public int currentTime;// 当前播到第几秒了

    public String id; //音频id

    public String url; //地址

    public int totalTime; // 总时间

    public int playTime = 0;// 播放记录

    public int playEnd = 0; //是否播放最后

    public int getCurrentTime() {
        return currentTime;
    }

    public String getId() {
        // Returns an empty string instead of null, so a missing id can still be compared or
        // concatenated.
        return id == null ? "" : id;
    }

    public int getPlayEnd() {
        return playEnd;
    }

    public int getPlayTime() {
        return playTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public String getUrl() {
        return url;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayEnd(int playEnd) {
        this.playEnd = playEnd;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
