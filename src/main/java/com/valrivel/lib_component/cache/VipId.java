package com.valrivel.lib_component.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * What is cached about one resource: the member levels that may open it and its read count.
 */
@Entity
public class VipId {
    /**
     * 资源id
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String resId;
    /**
     * 可用的会员等级，逗号分隔，如 "1,2"
     */
    @ColumnInfo
    public String vips;
    /**
     * 学习人数
     */
    @ColumnInfo
    public int readNum;

    @NonNull
    public String getResId() {
        return resId;
    }

    public void setResId(@NonNull String resId) {
        this.resId = resId;
    }

    public String getVips() {
        return vips;
    }

    public void setVips(String vips) {
        this.vips = vips;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }
}
