/*
 * Stores one usage period as a Room row under the class's table name. Every column takes its
 * field's name except the key, which is kept as static_id. Each accessor reads or writes one field
 * with no conversion, so an alias setter and its column-named twin overwrite each other and the
 * later call wins.
 */
package com.valrivel.lib_base.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One app usage period, kept until it is uploaded (the rows are sent as JSON, so the field names
 * are the upload's keys). Two sets of setters reach the same columns: the names of the columns
 * (setUsername, setTruename, setOnlineDuration, setUsertype, setJti) and the names the usage
 * recorders use (setUserName, setRealName, setDuration/setStayTimes, setUserType, setId).
 */
@Entity
public class StaticApp {
    /**
     * 0 until inserted; SQLite then assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "static_id")
    public long staticId;
    /**
     * 记录id：token 的 jti 加上记录时的毫秒数
     */
    @ColumnInfo
    public String jti;
    /**
     * 客户端id
     */
    @ColumnInfo
    public String clientId;
    /**
     * 用户名
     */
    @ColumnInfo
    public String username;
    /**
     * 开始时间，毫秒
     */
    @ColumnInfo
    public long startTime;
    /**
     * 结束时间，毫秒
     */
    @ColumnInfo
    public long endTime;
    /**
     * 在线时长，分钟（向上取整）
     */
    @ColumnInfo
    public long onlineDuration;
    /**
     * 真实姓名
     */
    @ColumnInfo
    public String truename;
    /**
     * 用户类型
     */
    @ColumnInfo
    public String usertype;
    /**
     * 地区id
     */
    @ColumnInfo
    public String areaId;
    /**
     * 学校id
     */
    @ColumnInfo
    public String orgId;
    /**
     * 班级id
     */
    @ColumnInfo
    public String classId;
    /**
     * The three biz columns have no alias setter and no comment of their own; they are stored
     * exactly as set and stay null when never set.
     */
    @ColumnInfo
    public String bizUsername;
    @ColumnInfo
    public String bizRealname;
    @ColumnInfo
    public String bizUsertype;
    /**
     * 上传标记
     */
    @ColumnInfo
    public int upload;

    public long getStaticId() {
        return staticId;
    }

    /**
     * Leave 0 for a new row. With autoGenerate on a primitive key, Room treats 0 as unset and lets
     * SQLite pick the id, while a non-zero value is inserted as that id.
     */
    public void setStaticId(long staticId) {
        this.staticId = staticId;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOnlineDuration() {
        return onlineDuration;
    }

    /**
     * Nothing here derives this from startTime and endTime; the caller must. By the
     * minutes-rounded-up rule, a period from 0 to 90000 ms is 1.5 minutes and is stored as 2, and
     * one of exactly 60000 ms is stored as 1.
     */
    public void setOnlineDuration(long onlineDuration) {
        this.onlineDuration = onlineDuration;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getBizUsername() {
        return bizUsername;
    }

    public void setBizUsername(String bizUsername) {
        this.bizUsername = bizUsername;
    }

    public String getBizRealname() {
        return bizRealname;
    }

    public void setBizRealname(String bizRealname) {
        this.bizRealname = bizRealname;
    }

    public String getBizUsertype() {
        return bizUsertype;
    }

    public void setBizUsertype(String bizUsertype) {
        this.bizUsertype = bizUsertype;
    }

    public int getUpload() {
        return upload;
    }

    /**
     * An int, so a new object starts at 0 until a value is set.
     */
    public void setUpload(int upload) {
        this.upload = upload;
    }

    /**
     * Writes the jti column, the same one setJti writes.
     */
    public void setId(String id) {
        this.jti = id;
    }

    /**
     * Differs from setUsername only by the capital N; both write the username column.
     */
    public void setUserName(String userName) {
        this.username = userName;
    }

    /**
     * Writes truename, the same column as setTruename.
     */
    public void setRealName(String realName) {
        this.truename = realName;
    }

    /**
     * setDuration and setStayTimes both write onlineDuration, as setOnlineDuration does, so each
     * value passed lands unchanged in that minutes column.
     */
    public void setDuration(long duration) {
        this.onlineDuration = duration;
    }

    public void setStayTimes(long stayTimes) {
        this.onlineDuration = stayTimes;
    }

    /**
     * Differs from setUsertype only by the capital T; both write usertype.
     */
    public void setUserType(String userType) {
        this.usertype = userType;
    }
}
