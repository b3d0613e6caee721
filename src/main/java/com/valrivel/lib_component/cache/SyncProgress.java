/*
 * Entity for the SyncProgress table, with one row per subject code holding a catalog id and an
 * optional book id.
 */
package com.valrivel.lib_component.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The class name gives the table name, and each public field maps to a column of the same name.
 */
@Entity
public class SyncProgress {
    /**
     * 科目编码
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String subjectCode;

    /**
     * 课程id
     */
    @NonNull
    @ColumnInfo
    public String catalogId;
    /**
     * 书籍Id
     */
    @ColumnInfo
    public String bookId;

    @NonNull
    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(@NonNull String subjectCode) {
        this.subjectCode = subjectCode;
    }

    @NonNull
    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(@NonNull String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * bookId is the only column of this table that may hold NULL.
     */
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
