/*
 * Exercises the message DAO from the cache manager off the main thread. It empties the table,
 * inserts four unread interact messages of three types, and inserts one again with other fields.
 * It then checks paging by send time, unread counts per type and overall, and marking messages as
 * read.
 */
package app.db;

import com.valrivel.lib_base.db.entity.InteractMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import cache.CacheManager;
import testsupport.CoreSession;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest {

    private static InteractMessage message(String id, int type, String sendAt) {
        InteractMessage message = new InteractMessage();
        message.msg_id = id;
        message.msg_type = type;
        message.title = "标题" + id;
        message.send_at = sendAt;
        message.read = "0";
        return message;
    }

    @Test
    public void interactMessagesArePagedNewestFirstAndCountedUnreadByType() {
        // The DAO work runs inside CoreSession.offMain; the lambda returns null as its value.
        CoreSession.offMain(() -> {
            check(CacheManager.getInstance().getMessageDao());
            return null;
        });
    }

    private static void check(MessageDao dao) {
        dao.deleteAll();
        dao.insertMessages(Arrays.asList(
                message("m1", 12, "2024-05-01 08:00:00"),
                message("m2", 12, "2024-05-03 08:00:00"),
                message("s1", 1, "2024-05-02 08:00:00"),
                message("m3", 5, "2024-05-02 09:00:00")));
        // IGNORE: a message already stored is not replaced by a second insert of the list.
        dao.insertMessages(Arrays.asList(message("m1", 5, "2024-05-09 08:00:00")));

        // Newest first by send_at: m2 (05-03), m3 (05-02 09:00), then m1 (05-01); s1, of type 1,
        // is never in a page, so offset 2 starts at m1 rather than s1.
        List<InteractMessage> page = dao.getMessagePage(2, 0);
        assertEquals("m2", page.get(0).msg_id);
        assertEquals("m3", page.get(1).msg_id);
        assertEquals("m1", dao.getMessagePage(2, 2).get(0).msg_id);
        // m1 and m2 give 2, which shows that the second insert of m1 as type 5 was ignored.
        assertEquals(2, dao.countUnreadByType(12));
        // 3 counts m1, m2 and m3 but not s1, the type-1 message.
        assertEquals(3, dao.countUnreadMessages());

        dao.markMessagesRead();
        assertEquals(0, dao.countUnreadMessages());
        // countUnread still sees s1, which markMessagesRead left unread along with its title.
        assertEquals(1, dao.countUnread());
        assertEquals("标题s1", dao.getMessageById("s1").title);
    }
}
