package com.valrivel.lib_component.cache;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The catalog of a subject's current book, one row per subject code: dataJson is the book's
 * catalog tree as fetched, dataJsonEx its flattened chapter list, bookTags the book's tags.
 */
@Entity
public class SyncCatalogs {
    /**
     * 科目编码
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String subjectCode;
    /**
     * 目录数据
     */
    @NonNull
    @ColumnInfo
    public String dataJson;
    /**
     * 展开后的章节列表
     */
    @ColumnInfo
    public String dataJsonEx;
    /**
     * 书籍标签
     */
    @ColumnInfo
    public String bookTags;

    public SyncCatalogs(@NonNull String subjectCode, @NonNull String dataJson) {
        this.subjectCode = subjectCode;
        this.dataJson = dataJson;
    }

    @NonNull
    public String getSubjectCode() {
        return subjectCode;
    }

    @NonNull
    public String getDataJson() {
        return dataJson;
    }

    public String getDataJsonEx() {
        return dataJsonEx;
    }

    public void setDataJsonEx(String dataJsonEx) {
        this.dataJsonEx = dataJsonEx;
    }

    public String getBookTags() {
        return bookTags;
    }

    public void setBookTags(String bookTags) {
        this.bookTags = bookTags;
    }
}
