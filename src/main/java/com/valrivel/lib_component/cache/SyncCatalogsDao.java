package com.valrivel.lib_component.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SyncCatalogsDao {
    /**
     * subjectCode is the primary key, so the list holds zero or one row.
     */
    @Query("select * from synccatalogs where subjectCode=:subjectCode")
    List<SyncCatalogs> queryAll(String subjectCode);

    /**
     * An existing row with the same subjectCode is replaced in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SyncCatalogs... sources);

    @Query("delete from synccatalogs where subjectCode=:subjectCode")
    void deleteBy(String subjectCode);
}
