/*
 * Implements VipIdDao on a RoomDatabase with its SQL written out. insert binds the three fields of
 * each VipId into an INSERT OR REPLACE, queryById maps the first matching row back to a VipId, and
 * deleteAll empties the table. The insertion adapter and the delete statement are built once in
 * the constructor and reused by every call, while the query statement is taken from a pool on each
 * call and handed back afterwards.
 */
package com.valrivel.lib_component.cache;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs in its own transaction, so a call with several rows applies all of them or none.
 */
public final class VipIdDao_Impl implements VipIdDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<VipId> __insertionAdapterOfVipId;

  /**
   * Shared statement: acquire lends out one compiled statement and release must return it, which
   * deleteAll does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VipIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVipId = new EntityInsertionAdapter<VipId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VipId` (`resId`,`vips`,`readNum`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VipId value) {
        // A null field goes through bindNull and not bindString; resId is the primary key and
        // NonNull on the entity, so a null there is not expected in practice.
        if (value.getResId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getResId());
        }
        if (value.getVips() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVips());
        }
        // readNum is a primitive int, so it is always bound, widened to long; a VipId whose count
        // was never set stores 0.
        stmt.bindLong(3, value.getReadNum());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from vipid";
        return _query;
      }
    };
  }

  @Override
  public void insert(final VipId... vipIds) {
    // Fails fast when called inside a suspending transaction on this database, since this blocking
    // call is not meant to run there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVipId.insert(vipIds);
      // Only a call that reaches this line commits; if any row throws, endTransaction in the
      // finally rolls back every row of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public VipId queryById(final String resId) {
    final String _sql = "select * from vipid where resId=?";
    // Pooled statement with one argument slot; the finally block releases it back to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null resId binds NULL, and "resId = NULL" matches no row in SQL, so the result is then
    // null.
    if (resId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the mapping does not depend on the column order
      // of select *; a missing column throws.
      final int _cursorIndexOfResId = CursorUtil.getColumnIndexOrThrow(_cursor, "resId");
      final int _cursorIndexOfVips = CursorUtil.getColumnIndexOrThrow(_cursor, "vips");
      final int _cursorIndexOfReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "readNum");
      final VipId _result;
      // Only the first row is read; since resId is the primary key, at most one row can match.
      if(_cursor.moveToFirst()) {
        final String _tmpResId;
        if (_cursor.isNull(_cursorIndexOfResId)) {
          _tmpResId = null;
        } else {
          _tmpResId = _cursor.getString(_cursorIndexOfResId);
        }
        final String _tmpVips;
        if (_cursor.isNull(_cursorIndexOfVips)) {
          _tmpVips = null;
        } else {
          _tmpVips = _cursor.getString(_cursorIndexOfVips);
        }
        final int _tmpReadNum;
        _tmpReadNum = _cursor.getInt(_cursorIndexOfReadNum);
        _result = new VipId();
        _result.setResId(_tmpResId);
        _result.setVips(_tmpVips);
        _result.setReadNum(_tmpReadNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so neither the cursor nor the pooled statement is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
