package com.valrivel.lib_base.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A student of the contact book, one row per username. realNameStr is searched by name and
 * pinyin orders the lists.
 */
@Entity
public class ContactStudent {
    /**
     * 用户名
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String username;
    /**
     * 姓名
     */
    @ColumnInfo
    public String realNameStr;
    /**
     * 姓名拼音
     */
    @ColumnInfo
    public String pinyin;
    /**
     * 所在组织id
     */
    @ColumnInfo
    public String orgId;

    @NonNull
    public String getUsername() {
        return username;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    public String getRealNameStr() {
        return realNameStr;
    }

    public void setRealNameStr(String realNameStr) {
        this.realNameStr = realNameStr;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
