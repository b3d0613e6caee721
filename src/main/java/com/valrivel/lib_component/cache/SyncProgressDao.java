/*
 * Declares the data access for SyncProgress rows: lookup by subject code, insert-or-replace,
 * delete and update by primary key, and clearing the table.
 */
package com.valrivel.lib_component.cache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SyncProgressDao {
    /**
     * Because subjectCode is the primary key, the list holds at most one row.
     */
    @Query("select * from syncprogress where subjectCode=:subjectCode")
    List<SyncProgress> queryAll(String subjectCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SyncProgress... sources);

    @Delete
    void delete(SyncProgress... sources);

    @Update
    void update(SyncProgress... sources);

    @Query("delete from syncprogress")
    void deleteAll();
}
