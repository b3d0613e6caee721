/*
 * Entity for the SyncResData table, with one row per subject code holding an optional catalog id
 * and a resource data string.
 */
package com.valrivel.lib_component.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Fields map to same-named columns; only subjectCode is declared NOT NULL in the table.
 */
@Entity
public class SyncResData {
    /**
     * 科目编码
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String subjectCode;
    /**
     * 目录Id
     */
    @ColumnInfo
    public String cataId;
    /**
     * 当前资源Book数据
     */
    @ColumnInfo
    public String resData;

    @NonNull
    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(@NonNull String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getCataId() {
        return cataId;
    }

    public void setCataId(String cataId) {
        this.cataId = cataId;
    }

    @NonNull
    public String getResData() {
        return resData;
    }

    public void setResData(@NonNull String resData) {
        this.resData = resData;
    }
}
