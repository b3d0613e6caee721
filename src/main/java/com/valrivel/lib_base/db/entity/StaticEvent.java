package com.valrivel.lib_base.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One statistics event waiting for upload. uid/eid are also reached as userName/eventId, the names
 * the event uploader uses; both pairs read and write the same columns.
 */
@Entity
public class StaticEvent {
    /**
     * 0 until inserted; SQLite then assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "static_id")
    public long staticId;
    /**
     * 用户名
     */
    @NonNull
    @ColumnInfo
    public String uid;
    /**
     * 事件id
     */
    @ColumnInfo
    public String eid;
    /**
     * 事件时间
     */
    @ColumnInfo
    public String time;
    /**
     * 扩展信息
     */
    @ColumnInfo
    public String ex;

    public long getStaticId() {
        return staticId;
    }

    public void setStaticId(long staticId) {
        this.staticId = staticId;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    public void setUid(@NonNull String uid) {
        this.uid = uid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEx() {
        return ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getUserName() {
        return uid;
    }

    public void setUserName(@NonNull String userName) {
        this.uid = userName;
    }

    public String getEventId() {
        return eid;
    }

    public void setEventId(String eventId) {
        this.eid = eventId;
    }
}
