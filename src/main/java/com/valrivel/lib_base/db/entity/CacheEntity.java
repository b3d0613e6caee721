package com.valrivel.lib_base.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A conversation of the IM list (table IMConversation), one row per conversation id. The accessors
 * keep the one-letter names its DAO calls: a()..g() read, h()..n() write, in this order:
 * conversation id, send state, sender id, sender phone, sender real name, text, time stamp.
 */
@Entity(tableName = "IMConversation")
public class CacheEntity {
    /**
     * 会话id
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "conversation_id")
    public String conversationId;
    /**
     * 发送状态
     */
    @ColumnInfo(name = "sendState")
    public int sendState;
    /**
     * 发送者id
     */
    @ColumnInfo(name = "sender_id")
    public String senderId;
    /**
     * 发送者手机号
     */
    @ColumnInfo(name = "sender_phone")
    public String senderPhone;
    /**
     * 发送者姓名
     */
    @ColumnInfo(name = "sender_realName")
    public String senderRealName;
    /**
     * 最后一条消息内容
     */
    @ColumnInfo(name = "text")
    public String text;
    /**
     * 最后一条消息时间
     */
    @ColumnInfo(name = "tiem_stamp")
    public long timeStamp;

    @NonNull
    public String a() {
        return conversationId;
    }

    public int b() {
        return sendState;
    }

    public String c() {
        return senderId;
    }

    public String d() {
        return senderPhone;
    }

    public String e() {
        return senderRealName;
    }

    public String f() {
        return text;
    }

    public long g() {
        return timeStamp;
    }

    public void h(@NonNull String conversationId) {
        this.conversationId = conversationId;
    }

    public void i(int sendState) {
        this.sendState = sendState;
    }

    public void j(String senderId) {
        this.senderId = senderId;
    }

    public void k(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public void l(String senderRealName) {
        this.senderRealName = senderRealName;
    }

    public void m(String text) {
        this.text = text;
    }

    public void n(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
