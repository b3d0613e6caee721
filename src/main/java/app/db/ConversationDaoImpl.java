/*
 * Maps CacheEntity objects to and from rows of the `IMConversation` table through Room, as the
 * implementation of CacheDao. The constructor builds the insert, delete and update adapters once,
 * each pairing a SQL string with a bind method that copies the entity's getters into numbered
 * placeholders. The write methods wrap one adapter call in a transaction on the shared database.
 * The two read methods run a raw query and copy each column back into a fresh CacheEntity through
 * its setters. The cursor and the pooled query are released in a finally block.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.valrivel.lib_base.db.entity.CacheEntity;

public final class ConversationDaoImpl implements CacheDao {
  /**
   * The database shared by all three adapters and both queries; each write method opens and ends
   * its own transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Each adapter compiles its statement from createQuery and reuses it for every entity passed in
   * one call.
   */
  public final EntityInsertionAdapter<CacheEntity> __insertionAdapterOfCacheEntity;

  public final EntityDeletionOrUpdateAdapter<CacheEntity> __deletionAdapterOfCacheEntity;

  public final EntityDeletionOrUpdateAdapter<CacheEntity> __updateAdapterOfCacheEntity;

  public ConversationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCacheEntity = new EntityInsertionAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation on any entity throws. insertConversations then
        // never marks its transaction successful, so rows inserted earlier in the same call are
        // rolled back too.
        return "INSERT OR ABORT INTO `IMConversation` (`conversation_id`,`sender_id`,`sender_realName`,`text`,`tiem_stamp`,`sender_phone`,`sendState`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        if (value.a() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.a());
        }
        if (value.c() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.c());
        }
        if (value.e() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.e());
        }
        if (value.f() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.f());
        }
        // Position 5 is `tiem_stamp` and 7 is `sendState`, so getter letters do not follow column
        // order; keep positions matched to the column list if it changes.
        stmt.bindLong(5, value.g());
        if (value.d() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.d());
        }
        stmt.bindLong(7, value.b());
      }
    };
    this.__deletionAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        // A null a() binds NULL, and `conversation_id = NULL` is never true in SQL, so such an
        // entity deletes nothing.
        return "DELETE FROM `IMConversation` WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        if (value.a() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.a());
        }
      }
    };
    this.__updateAdapterOfCacheEntity = new EntityDeletionOrUpdateAdapter<CacheEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IMConversation` SET `conversation_id` = ?,`sender_id` = ?,`sender_realName` = ?,`text` = ?,`tiem_stamp` = ?,`sender_phone` = ?,`sendState` = ? WHERE `conversation_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CacheEntity value) {
        if (value.a() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.a());
        }
        if (value.c() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.c());
        }
        if (value.e() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.e());
        }
        if (value.f() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.f());
        }
        stmt.bindLong(5, value.g());
        if (value.d() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.d());
        }
        stmt.bindLong(7, value.b());
        // The WHERE value is the same a() as the SET value, so the id is rewritten to itself; an
        // entity whose id is not stored, or is null, updates no row.
        if (value.a() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.a());
        }
      }
    };
  }

  @Override
  public List<CacheEntity> getAllConversations() {
    final String _sql = "select * from imconversation order by tiem_stamp desc";
    // Takes a pooled query object with zero arguments; the finally block must release it on every
    // path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by name, so the column order of `select *` does not matter; a
      // missing column throws here before any row is read.
      final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfE = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_realName");
      final int _cursorIndexOfF = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "tiem_stamp");
      final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_phone");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntity _item;
        _item = new CacheEntity();
        final String _tmpA;
        // Only the string columns are checked with isNull; `tiem_stamp` and `sendState` are read
        // directly.
        if (_cursor.isNull(_cursorIndexOfAId)) {
          _tmpA = null;
        } else {
          _tmpA = _cursor.getString(_cursorIndexOfAId);
        }
        // Setter letters differ from getter letters: `conversation_id` is bound from a() but
        // stored back through h().
        _item.h(_tmpA);
        final String _tmpC;
        if (_cursor.isNull(_cursorIndexOfC)) {
          _tmpC = null;
        } else {
          _tmpC = _cursor.getString(_cursorIndexOfC);
        }
        _item.j(_tmpC);
        final String _tmpE;
        if (_cursor.isNull(_cursorIndexOfE)) {
          _tmpE = null;
        } else {
          _tmpE = _cursor.getString(_cursorIndexOfE);
        }
        _item.l(_tmpE);
        final String _tmpF;
        if (_cursor.isNull(_cursorIndexOfF)) {
          _tmpF = null;
        } else {
          _tmpF = _cursor.getString(_cursorIndexOfF);
        }
        _item.m(_tmpF);
        final long _tmpG;
        _tmpG = _cursor.getLong(_cursorIndexOfG);
        _item.n(_tmpG);
        final String _tmpD;
        if (_cursor.isNull(_cursorIndexOfD)) {
          _tmpD = null;
        } else {
          _tmpD = _cursor.getString(_cursorIndexOfD);
        }
        _item.k(_tmpD);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        _item.i(_tmpB);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CacheEntity> findConversations(final String id) {
    // For id "42", the single placeholder at index 1 gets "42"; a null id binds NULL, which
    // matches no row, giving an empty list.
    final String _sql = "select * from imconversation where conversation_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Rows are mapped column by column exactly as in getAllConversations.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfE = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_realName");
      final int _cursorIndexOfF = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "tiem_stamp");
      final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_phone");
      final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "sendState");
      final List<CacheEntity> _result = new ArrayList<CacheEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CacheEntity _item;
        _item = new CacheEntity();
        final String _tmpA;
        if (_cursor.isNull(_cursorIndexOfAId)) {
          _tmpA = null;
        } else {
          _tmpA = _cursor.getString(_cursorIndexOfAId);
        }
        _item.h(_tmpA);
        final String _tmpC;
        if (_cursor.isNull(_cursorIndexOfC)) {
          _tmpC = null;
        } else {
          _tmpC = _cursor.getString(_cursorIndexOfC);
        }
        _item.j(_tmpC);
        final String _tmpE;
        if (_cursor.isNull(_cursorIndexOfE)) {
          _tmpE = null;
        } else {
          _tmpE = _cursor.getString(_cursorIndexOfE);
        }
        _item.l(_tmpE);
        final String _tmpF;
        if (_cursor.isNull(_cursorIndexOfF)) {
          _tmpF = null;
        } else {
          _tmpF = _cursor.getString(_cursorIndexOfF);
        }
        _item.m(_tmpF);
        final long _tmpG;
        _tmpG = _cursor.getLong(_cursorIndexOfG);
        _item.n(_tmpG);
        final String _tmpD;
        if (_cursor.isNull(_cursorIndexOfD)) {
          _tmpD = null;
        } else {
          _tmpD = _cursor.getString(_cursorIndexOfD);
        }
        _item.k(_tmpD);
        final int _tmpB;
        _tmpB = _cursor.getInt(_cursorIndexOfB);
        _item.i(_tmpB);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteConversations(final CacheEntity... ents) {
    // handleMultiple runs the delete once per entity and its affected-row count is discarded; an
    // empty array commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheEntity.handleMultiple(ents);
      // Must run before endTransaction, or endTransaction rolls back every change made in the try
      // block.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertConversations(final CacheEntity... ents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one entity fails, the exception skips setTransactionSuccessful, so the whole batch is
      // undone.
      __insertionAdapterOfCacheEntity.insert(ents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateConversations(final CacheEntity... ents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entities whose id matches no row are passed over silently; they are not inserted.
      __updateAdapterOfCacheEntity.handleMultiple(ents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
