/*
 * Declares access to SyncResData rows: lookup by subject code and catalog id, insert-or-replace,
 * delete and update by key, and clearing the table.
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
public interface SyncResDataDao {
    /**
     * Both values must match; since subjectCode is unique, at most one row returns, and a null
     * cataId matches nothing because = never equals NULL in SQL.
     */
    @Query("select * from syncresdata where subjectCode=:subjectCode and cataId=:cataId")
    List<SyncResData> queryAll(String subjectCode, String cataId);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SyncResData... sources);

    @Delete
    void delete(SyncResData... sources);

    @Update
    void update(SyncResData... sources);

    @Query("delete from syncresdata")
    void deleteAll();
}
