package com.valrivel.lib_base.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A message of the message center, one row per msg_id; the field names are the JSON keys of the
 * server's message list. read is "0" (unread) or "1" (read) and is stored as text: the DAO's
 * read=0 / read=1 still match, since SQLite compares them with the column's text affinity.
 */
@Entity(tableName = "messageentity")
public class InteractMessage {
    /**
     * 消息id
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String msg_id;
    /**
     * 消息类型（见 MessageType）
     */
    @ColumnInfo
    public int msg_type;
    /**
     * 标题
     */
    @ColumnInfo
    public String title;
    /**
     * 内容
     */
    @ColumnInfo
    public String content;
    /**
     * 附加说明
     */
    @ColumnInfo
    public String extra_data;
    /**
     * 点击跳转地址
     */
    @ColumnInfo
    public String url;
    /**
     * 发送时间
     */
    @ColumnInfo
    public String send_at;
    /**
     * 是否已读
     */
    @ColumnInfo
    public String read;

    @NonNull
    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(@NonNull String msg_id) {
        this.msg_id = msg_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSend_at() {
        return send_at;
    }

    public void setSend_at(String send_at) {
        this.send_at = send_at;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }
}
