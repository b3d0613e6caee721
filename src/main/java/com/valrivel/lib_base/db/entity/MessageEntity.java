package com.valrivel.lib_base.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A table of UxinDatabase that no code reads or writes yet, so only its row id is known. Its
 * table is named NetMessage: the table "messageentity" holds InteractMessage rows (see MessageDao),
 * and SQLite table names ignore case.
 */
@Entity(tableName = "NetMessage")
public class MessageEntity {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;
}
