/*
 * Stores one subject-product visit as a Room row under the class's table name. The id, event,
 * platform, start and duration fields are stored under snake_case column names, and code under its
 * own name. The accessors read and write the fields directly.
 */
package com.valrivel.lib_base.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Time spent in one subject product page, kept until it is uploaded.
 */
@Entity
public class StaticSubjectProduct {
    /**
     * 0 until inserted; SQLite then assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "product_id")
    public long productId;
    /**
     * 事件id
     */
    @ColumnInfo(name = "event_id")
    public String eventId;
    /**
     * 平台（门户域名）
     */
    @ColumnInfo(name = "plat_id")
    public String platId;
    /**
     * 产品编码
     */
    @ColumnInfo
    public String code;
    /**
     * 开始时间，毫秒
     */
    @ColumnInfo(name = "start_time")
    public long startTime;
    /**
     * 使用时长，秒
     */
    @ColumnInfo(name = "play_duration")
    public long playDuration;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    /**
     * Seconds, while startTime is in milliseconds. Two minutes of use from a start of 60000 ms is
     * stored here as 120, so the end time is startTime + playDuration * 1000.
     */
    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }
}
