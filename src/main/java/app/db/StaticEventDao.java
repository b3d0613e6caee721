/*
 * Declares the StaticEvent table's operations as Room annotations: varargs insert, update and
 * delete, a list delete, an ordered full read, a capped batch read, clear-all and count.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.StaticEvent;

@Dao
public interface StaticEventDao {

    @Insert
    void insertStaticEvents(StaticEvent... statics);

    @Update
    void updateStaticEvents(StaticEvent... statics);

    @Delete
    void deleteStaticEvents(StaticEvent... statics);

    /**
     * Returns at most 100 rows, those with the lowest static_id, in ascending id order.
     */
    @Query("select * from staticevent order by static_id asc limit 100")
    public List<StaticEvent> getStaticEventBatch();

    @Delete
    public void deleteStaticEventList(List<StaticEvent> staticEvents);

    @Query("select * from staticevent order by static_id asc")
    public List<StaticEvent> getAllStaticEvents();

    @Query("delete from staticevent")
    public void deleteAll();

    @Query("select count(*) from staticevent")
    public int countStaticEvents();
}
