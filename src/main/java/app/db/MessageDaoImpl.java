/*
 * Maps InteractMessage objects to the eight columns of messageentity and back. Writes use adapters
 * and shared statements built once in the constructor; each call asserts it is not inside a
 * suspending transaction, runs in a transaction on __db and commits only when the statement
 * returns. Reads acquire a RoomSQLiteQuery, bind arguments, copy every cursor row into a new
 * entity, and close the cursor and release the query in finally. Rows with msg_type 1 stand apart:
 * the list, page and message-count queries skip them, while markSystemMessagesRead and
 * countUnreadByType reach them.
 */
package app.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import com.valrivel.lib_base.db.entity.InteractMessage;

/**
 * Room DAO for InteractMessage rows (table messageentity). insertMessage replaces a row with the
 * same msg_id, insertMessages keeps the stored one; each write runs in its own transaction.
 */
public final class MessageDaoImpl implements MessageDao {
  /**
   * Database that every adapter and statement below is bound to; it opens and ends the
   * transactions of the write methods.
   */
  public final RoomDatabase __db;

  /**
   * Used by insertMessage; binds all eight columns with a REPLACE conflict clause.
   */
  public final EntityInsertionAdapter<InteractMessage> __insertionAdapterOfInteractMessage;

  /**
   * Used by insertMessages; same binding, IGNORE conflict clause.
   */
  public final EntityInsertionAdapter<InteractMessage> __insertionAdapterOfInteractMessage_1;

  /**
   * Used by deleteMessages; binds only msg_id.
   */
  public final EntityDeletionOrUpdateAdapter<InteractMessage> __deletionAdapterOfInteractMessage;

  /**
   * Used by updateMessages; binds nine values, the last one for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<InteractMessage> __updateAdapterOfInteractMessage;

  /**
   * The four shared statements take no arguments, so one compiled statement per query can be
   * acquired and released again on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfMarkMessagesRead;

  public final SharedSQLiteStatement __preparedStmtOfMarkSystemMessagesRead;

  public final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  /**
   * No SQL runs here; each adapter and statement is compiled on its first acquire.
   */
  public MessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInteractMessage = new EntityInsertionAdapter<InteractMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `messageentity` (`msg_id`,`msg_type`,`title`,`content`,`extra_data`,`url`,`send_at`,`read`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteractMessage value) {
        // Parameter positions follow the column list of createQuery, 1 msg_id through 8 read; any
        // null string field binds SQL NULL instead of being passed to bindString.
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        // msg_type is bound as an integer with no null check, so a row written here always gets a
        // numeric msg_type.
        stmt.bindLong(2, value.getMsg_type());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getExtra_data() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtra_data());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getSend_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSend_at());
        }
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          // read is written as a string, while the mark-read statements set it to the number 1 and
          // the unread counts compare it with 0.
          stmt.bindString(8, value.getRead());
        }
      }
    };
    // Binds exactly as the REPLACE adapter above; only the conflict clause differs, so a column
    // change must be made in both.
    this.__insertionAdapterOfInteractMessage_1 = new EntityInsertionAdapter<InteractMessage>(__db) {
      @Override
      public String createQuery() {
        // With IGNORE, a conflicting row is skipped without an error and the rest of the batch
        // still goes in.
        return "INSERT OR IGNORE INTO `messageentity` (`msg_id`,`msg_type`,`title`,`content`,`extra_data`,`url`,`send_at`,`read`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteractMessage value) {
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        stmt.bindLong(2, value.getMsg_type());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getExtra_data() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtra_data());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getSend_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSend_at());
        }
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRead());
        }
      }
    };
    this.__deletionAdapterOfInteractMessage = new EntityDeletionOrUpdateAdapter<InteractMessage>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on msg_id alone, so the other fields of the passed entity do not
        // matter.
        return "DELETE FROM `messageentity` WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteractMessage value) {
        // A null msg_id binds NULL, and msg_id = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
      }
    };
    this.__updateAdapterOfInteractMessage = new EntityDeletionOrUpdateAdapter<InteractMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw; the transaction of updateMessages then ends
        // without being marked successful, so nothing of the batch is kept.
        return "UPDATE OR ABORT `messageentity` SET `msg_id` = ?,`msg_type` = ?,`title` = ?,`content` = ?,`extra_data` = ?,`url` = ?,`send_at` = ?,`read` = ? WHERE `msg_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteractMessage value) {
        if (value.getMsg_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsg_id());
        }
        stmt.bindLong(2, value.getMsg_type());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getExtra_data() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExtra_data());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getSend_at() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSend_at());
        }
        if (value.getRead() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRead());
        }
        // Position 9 feeds the WHERE clause with the same msg_id as position 1, so an update
        // rewrites an existing row but never renames it or creates one.
        if (value.getMsg_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsg_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of every msg_type.
        final String _query = "delete from messageentity";
        return _query;
      }
    };
    this.__preparedStmtOfMarkMessagesRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks read all rows except type 1; together with the type-1 statement below it covers
        // the whole table, as markAllRead does in one step.
        final String _query = "update messageentity set read=1 where msg_type!=1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSystemMessagesRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Counterpart of the statement above, limited to type-1 rows.
        final String _query = "update messageentity set read=1 where msg_type=1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update messageentity set read=1";
        return _query;
      }
    };
  }

  @Override
  public LiveData<List<InteractMessage>> observeMessages() {
    // Same filter and order as getMessagePage, without a limit, so a page and this observed list
    // agree on row order.
    final String _sql = "select * from messageentity where msg_type!=1 order by send_at desc";
    // acquire takes the argument count, 0 here, and hands out a query object from a shared pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on every change of the table; the statement is released when the
    // LiveData's callable is collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"messageentity"}, false, new Callable<List<InteractMessage>>() {
      @Override
      public List<InteractMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop; a missing column
          // throws instead of reading the wrong field.
          final int _cursorIndexOfMsg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfMsg_type = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfExtra_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSend_at = CursorUtil.getColumnIndexOrThrow(_cursor, "send_at");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          // Sized to the row count so the list does not grow while filling.
          final List<InteractMessage> _result = new ArrayList<InteractMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InteractMessage _item;
            final String _tmpMsg_id;
            // Each text column is checked with isNull before getString, and NULL is handed to the
            // setter as null.
            if (_cursor.isNull(_cursorIndexOfMsg_id)) {
              _tmpMsg_id = null;
            } else {
              _tmpMsg_id = _cursor.getString(_cursorIndexOfMsg_id);
            }
            final int _tmpMsg_type;
            // msg_type is read with getInt without an isNull check, matching the writers, which
            // always bind a number.
            _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsg_type);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpExtra_data;
            if (_cursor.isNull(_cursorIndexOfExtra_data)) {
              _tmpExtra_data = null;
            } else {
              _tmpExtra_data = _cursor.getString(_cursorIndexOfExtra_data);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpSend_at;
            if (_cursor.isNull(_cursorIndexOfSend_at)) {
              _tmpSend_at = null;
            } else {
              _tmpSend_at = _cursor.getString(_cursorIndexOfSend_at);
            }
            final String _tmpRead;
            if (_cursor.isNull(_cursorIndexOfRead)) {
              _tmpRead = null;
            } else {
              _tmpRead = _cursor.getString(_cursorIndexOfRead);
            }
            // The entity is filled through its no-argument constructor and setters, one per
            // column.
            _item = new InteractMessage();
            _item.setMsg_id(_tmpMsg_id);
            _item.setMsg_type(_tmpMsg_type);
            _item.setTitle(_tmpTitle);
            _item.setContent(_tmpContent);
            _item.setExtra_data(_tmpExtra_data);
            _item.setUrl(_tmpUrl);
            _item.setSend_at(_tmpSend_at);
            _item.setRead(_tmpRead);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays acquired because the LiveData may run
          // this callable again after the next table change.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertMessage(final InteractMessage msg) {
    // The assertion runs before any transaction opens, so misuse fails without leaving one half
    // open.
    __db.assertNotSuspendingTransaction();
    // Each call opens its own transaction, so two calls are two separate commits; a caller needing
    // both in one unit must wrap them itself.
    __db.beginTransaction();
    try {
      // Writes all eight columns; a stored row with the same msg_id is replaced as a whole, not
      // merged.
      __insertionAdapterOfInteractMessage.insert(msg);
      // Marking success inside try means an exception from the insert makes endTransaction roll
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(final List<InteractMessage> messageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Example: with rows a and b stored and the list a, c passed, c is inserted and a keeps its
      // stored values. An empty list writes nothing and commits an empty transaction.
      __insertionAdapterOfInteractMessage_1.insert(messageList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countUnread() {
    // Counts unread rows of every msg_type, type 1 included, unlike countUnreadMessages.
    final String _sql = "select count(*) from messageentity where read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, so the 0 branch only covers a cursor
      // without rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after use, unlike in observeMessages, because it runs only
      // once.
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateMessages(final InteractMessage... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs one UPDATE per entity inside this one transaction, so either all the
      // given rows change or, on an exception, none do. An entity whose msg_id matches no row
      // changes nothing and throws nothing.
      __updateAdapterOfInteractMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final InteractMessage... messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One DELETE per entity inside the same transaction; ids not in the table are passed over
      // without error, and an empty argument list deletes nothing.
      __deletionAdapterOfInteractMessage.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public InteractMessage getMessageById(final String msgId) {
    final String _sql = "SELECT * FROM messageentity  where msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; msg_id=NULL matches no row, so the method then returns null.
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsg_type = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfExtra_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSend_at = CursorUtil.getColumnIndexOrThrow(_cursor, "send_at");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final InteractMessage _result;
      // Only the first row is read; when no row matches, the result is null rather than an empty
      // entity.
      if(_cursor.moveToFirst()) {
        final String _tmpMsg_id;
        if (_cursor.isNull(_cursorIndexOfMsg_id)) {
          _tmpMsg_id = null;
        } else {
          _tmpMsg_id = _cursor.getString(_cursorIndexOfMsg_id);
        }
        final int _tmpMsg_type;
        _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsg_type);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpExtra_data;
        if (_cursor.isNull(_cursorIndexOfExtra_data)) {
          _tmpExtra_data = null;
        } else {
          _tmpExtra_data = _cursor.getString(_cursorIndexOfExtra_data);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSend_at;
        if (_cursor.isNull(_cursorIndexOfSend_at)) {
          _tmpSend_at = null;
        } else {
          _tmpSend_at = _cursor.getString(_cursorIndexOfSend_at);
        }
        final String _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getString(_cursorIndexOfRead);
        }
        _result = new InteractMessage();
        _result.setMsg_id(_tmpMsg_id);
        _result.setMsg_type(_tmpMsg_type);
        _result.setTitle(_tmpTitle);
        _result.setContent(_tmpContent);
        _result.setExtra_data(_tmpExtra_data);
        _result.setUrl(_tmpUrl);
        _result.setSend_at(_tmpSend_at);
        _result.setRead(_tmpRead);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markMessagesRead() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessagesRead.acquire();
    __db.beginTransaction();
    try {
      // Affects every row with msg_type other than 1, whether already read or not.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkMessagesRead.release(_stmt);
    }
  }

  @Override
  public void markSystemMessagesRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSystemMessagesRead.acquire();
    __db.beginTransaction();
    try {
      // Touches only type-1 rows; other rows keep their read value.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSystemMessagesRead.release(_stmt);
    }
  }

  @Override
  public void markAllRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    __db.beginTransaction();
    try {
      // Sets read to 1 on every row in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public int countUnreadByType(final int msgType) {
    // msgType is bound as a number, so it compares directly with the integer msg_type values.
    final String _sql = "select count(*) from messageentity where msg_type=? and read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: 3 unread type-1 rows and 5 unread others give countUnreadByType(1) = 3 and
    // countUnreadMessages() = 5; since written rows always carry a msg_type, the two add up to
    // countUnread() = 8.
    _statement.bindLong(_argIndex, msgType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUnreadMessages() {
    // Same exclusion of type 1 as observeMessages and getMessagePage, so it counts the unread rows
    // of those lists.
    final String _sql = "select count(*) from messageentity where msg_type!=1 and read=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InteractMessage> getMessagePage(final int pageLimit, final int offset) {
    // Rows are sorted before LIMIT and OFFSET apply. Example: pageLimit 20 and offset 40 return
    // the 41st to 60th newest rows; an offset past the end returns an empty list.
    final String _sql = "select * from messageentity where msg_type!=1 order by send_at desc limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite treats a negative LIMIT as no limit, so pageLimit -1 returns every row from offset
    // on.
    _statement.bindLong(_argIndex, pageLimit);
    // LIMIT is slot 1 and OFFSET slot 2, in the order they appear in the SQL.
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsg_id = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfMsg_type = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfExtra_data = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSend_at = CursorUtil.getColumnIndexOrThrow(_cursor, "send_at");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      // Sized to the page's row count, at most pageLimit when that is non-negative.
      final List<InteractMessage> _result = new ArrayList<InteractMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InteractMessage _item;
        final String _tmpMsg_id;
        if (_cursor.isNull(_cursorIndexOfMsg_id)) {
          _tmpMsg_id = null;
        } else {
          _tmpMsg_id = _cursor.getString(_cursorIndexOfMsg_id);
        }
        final int _tmpMsg_type;
        _tmpMsg_type = _cursor.getInt(_cursorIndexOfMsg_type);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final String _tmpExtra_data;
        if (_cursor.isNull(_cursorIndexOfExtra_data)) {
          _tmpExtra_data = null;
        } else {
          _tmpExtra_data = _cursor.getString(_cursorIndexOfExtra_data);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpSend_at;
        if (_cursor.isNull(_cursorIndexOfSend_at)) {
          _tmpSend_at = null;
        } else {
          _tmpSend_at = _cursor.getString(_cursorIndexOfSend_at);
        }
        final String _tmpRead;
        if (_cursor.isNull(_cursorIndexOfRead)) {
          _tmpRead = null;
        } else {
          _tmpRead = _cursor.getString(_cursorIndexOfRead);
        }
        _item = new InteractMessage();
        _item.setMsg_id(_tmpMsg_id);
        _item.setMsg_type(_tmpMsg_type);
        _item.setTitle(_tmpTitle);
        _item.setContent(_tmpContent);
        _item.setExtra_data(_tmpExtra_data);
        _item.setUrl(_tmpUrl);
        _item.setSend_at(_tmpSend_at);
        _item.setRead(_tmpRead);
        _result.add(_item);
      }
      // Fewer rows than pageLimit mean the end of the table was reached at the time of the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
