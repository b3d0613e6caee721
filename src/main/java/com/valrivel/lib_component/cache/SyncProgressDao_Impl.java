/*
 * Implements SyncProgressDao on top of a RoomDatabase. The constructor prepares one adapter per
 * kind of write, and each adapter supplies its SQL and binds an entity's getters to positional
 * parameters. The write methods wrap their adapter call in a transaction, and queryAll maps cursor
 * rows back to new SyncProgress objects. Every method first asserts that it is not inside a
 * suspending transaction.
 */
package com.valrivel.lib_component.cache;

import android.database.Cursor;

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

public final class SyncProgressDao_Impl implements SyncProgressDao {
  /**
   * Database shared by all adapters and statements here, which compile their SQL against it and
   * reuse the compiled statements.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SyncProgress> __insertionAdapterOfSyncProgress;

  public final EntityDeletionOrUpdateAdapter<SyncProgress> __deletionAdapterOfSyncProgress;

  public final EntityDeletionOrUpdateAdapter<SyncProgress> __updateAdapterOfSyncProgress;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds parameters 1 to 3 in column order, and a null getter value is bound as SQL NULL;
    // REPLACE means an existing row with the same subjectCode is overwritten.
    this.__insertionAdapterOfSyncProgress = new EntityInsertionAdapter<SyncProgress>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SyncProgress` (`subjectCode`,`catalogId`,`bookId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncProgress value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
        if (value.getCatalogId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatalogId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
      }
    };
    // The delete matches on the primary key only, so the other fields of the passed object are
    // ignored.
    this.__deletionAdapterOfSyncProgress = new EntityDeletionOrUpdateAdapter<SyncProgress>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SyncProgress` WHERE `subjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncProgress value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
      }
    };
    // Parameter 4 binds subjectCode again for the WHERE clause, so only the row with that key
    // changes and a missing key updates nothing; OR ABORT cancels the statement on a constraint
    // failure.
    this.__updateAdapterOfSyncProgress = new EntityDeletionOrUpdateAdapter<SyncProgress>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SyncProgress` SET `subjectCode` = ?,`catalogId` = ?,`bookId` = ? WHERE `subjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncProgress value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
        if (value.getCatalogId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCatalogId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookId());
        }
        if (value.getSubjectCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectCode());
        }
      }
    };
    // Compiled once and handed out through acquire and release on each deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from syncprogress";
        return _query;
      }
    };
  }

  @Override
  public void insert(SyncProgress... sources) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes a varargs call atomic: if any entity throws, endTransaction runs
    // without setTransactionSuccessful and all of them roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncProgress.insert(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SyncProgress... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity in array order.
      __deletionAdapterOfSyncProgress.handleMultiple(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SyncProgress... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncProgress.handleMultiple(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the delete fails.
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
  public List<SyncProgress> queryAll(String subjectCode) {
    final String _sql = "select * from syncprogress where subjectCode=?";
    // Takes a pooled query with one argument slot; release in the finally block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectCode);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      // The capacity is preset to the row count, and an empty result gives an empty list, never
      // null.
      final List<SyncProgress> _result = new ArrayList<SyncProgress>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncProgress _item;
        _item = new SyncProgress();
        final String _tmpSubjectCode;
        _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        _item.setSubjectCode(_tmpSubjectCode);
        final String _tmpCatalogId;
        _tmpCatalogId = _cursor.getString(_cursorIndexOfCatalogId);
        _item.setCatalogId(_tmpCatalogId);
        final String _tmpBookId;
        // getString gives null for a NULL column, so bookId may come back null.
        _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        _item.setBookId(_tmpBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
