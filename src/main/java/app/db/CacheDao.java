/*
 * Room DAO for CacheEntity rows in the imconversation table: a full list, a lookup by
 * conversation_id, and batch insert, update and delete of the given entities.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.CacheEntity;

@Dao
public interface CacheDao {
    /**
     * Newest conversation first.
     */
    @Query("select * from imconversation order by tiem_stamp desc")
    List<CacheEntity> getAllConversations();

    /**
     * Returns a list, empty when no row has this id.
     */
    @Query("select * from imconversation where conversation_id=:id")
    List<CacheEntity> findConversations(String id);

    @Insert
    void insertConversations(CacheEntity... ents);

    @Update
    void updateConversations(CacheEntity... ents);

    @Delete
    void deleteConversations(CacheEntity... ents);
}
