/*
 * Room access to the staticapp table: batch insert, update and delete of StaticApp rows, reads of
 * all rows or the oldest hundred (ascending static_id), clearing the table and counting its rows.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.StaticApp;

@Dao
public interface StaticAppDao {
    @Insert
    void insert(StaticApp... apps);

    @Update
    void update(StaticApp... apps);

    @Delete
    void delete(StaticApp... apps);

    /**
     * The same delete as the varargs form, but taking a List, such as the one returned by
     * getFirst100Statics.
     */
    @Delete
    void deleteList(List<StaticApp> apps);

    @Query("select * from staticapp order by static_id asc")
    List<StaticApp> getAllStatics();

    /**
     * The oldest 100 rows, the batch one upload sends.
     */
    @Query("select * from staticapp order by static_id asc limit 100")
    List<StaticApp> getFirst100Statics();

    @Query("delete from staticapp")
    void deleteAll();

    /**
     * Row count of the whole table; an empty table gives 0.
     */
    @Query("select count(*) from staticapp")
    int count2();
}
