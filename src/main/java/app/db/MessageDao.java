/*
 * Declares the Room queries over the `messageentity` table, which is read and written as
 * InteractMessage rows. Many queries split rows into those with `msg_type` 1 and all others, and
 * mark rows read by setting `read` to 1.
 */
package app.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.InteractMessage;

@Dao
public interface MessageDao {

    /**
     * The LiveData re-runs the query and emits a new list whenever `messageentity` changes; type-1
     * rows are left out.
     */
    @Query("select * from messageentity where msg_type!=1 order by send_at desc")
    LiveData<List<InteractMessage>> observeMessages();

    /**
     * REPLACE deletes a conflicting row and inserts the new one, whereas insertMessages uses
     * IGNORE, skipping conflicting rows and inserting the rest.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMessage(InteractMessage msg);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMessages(List<InteractMessage> messageList);

    @Query("select count(*) from messageentity where read=0")
    int countUnread();

    @Query("delete from messageentity")
    void deleteAll();

    @Update
    void updateMessages(InteractMessage... messages);

    @Delete
    void deleteMessages(InteractMessage... messages);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM messageentity  where msg_id=:msgId")
    InteractMessage getMessageById(String msgId);

    @Query("update messageentity set read=1 where msg_type!=1")
    void markMessagesRead();

    @Query("update messageentity set read=1 where msg_type=1")
    void markSystemMessagesRead();

    @Query("update messageentity set read=1")
    void markAllRead();

    @Query("select count(*) from messageentity where msg_type=:msgType and read=0")
    int countUnreadByType(int msgType);

    @Query("select count(*) from messageentity where msg_type!=1 and read=0")
    int countUnreadMessages();

    /**
     * With pageLimit 20 and offset 40, this returns the 41st to 60th newest non-type-1 rows.
     */
    @Query("select * from messageentity where msg_type!=1 order by send_at desc limit :pageLimit offset :offset")
    List<InteractMessage> getMessagePage(int pageLimit,int offset);
}
