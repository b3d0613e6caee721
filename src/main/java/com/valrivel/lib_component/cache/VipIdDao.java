package com.valrivel.lib_component.cache;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
public interface VipIdDao {
    /**
     * Null when nothing is cached for this resource.
     */
    @Query("select * from vipid where resId=:resId")
    VipId queryById(String resId);

    /**
     * An existing row with the same resId is replaced in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VipId... vipIds);

    @Query("delete from vipid")
    void deleteAll();
}
