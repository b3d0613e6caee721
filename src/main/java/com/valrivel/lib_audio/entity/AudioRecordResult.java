package com.valrivel.lib_audio.entity;

/**
 * One finished recording: its type ("amr", "mp3", "wav" or "pcm"), file path, size in bytes and
 * duration in seconds.
 */
public class AudioRecordResult {

    public String type;

    public String path;

    public long size;

    public long duration;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
