package com.valrivel.lib_base.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A table of UxinDatabase that no code reads or writes yet, so only its row id is known.
 */
@Entity
public class SessionEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;
}
