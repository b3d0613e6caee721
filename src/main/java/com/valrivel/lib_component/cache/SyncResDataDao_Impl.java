/*
 * Backs SyncResDataDao with a RoomDatabase through three entity adapters (insert, delete, update)
 * and one shared statement for deleteAll. queryAll maps cursor rows into SyncResData through its
 * no-argument constructor and setters.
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

/**
 * Each write runs in its own transaction, so a call with several rows applies all of them or none.
 */
public final class SyncResDataDao_Impl implements SyncResDataDao {
  public final RoomDatabase __db;

  /**
   * Compiled insert; bind fills subjectCode, cataId and resData in that order.
   */
  public final EntityInsertionAdapter<SyncResData> __insertionAdapterOfSyncResData;

  public final EntityDeletionOrUpdateAdapter<SyncResData> __deletionAdapterOfSyncResData;

  public final EntityDeletionOrUpdateAdapter<SyncResData> __updateAdapterOfSyncResData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SyncResDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncResData = new EntityInsertionAdapter<SyncResData>(__db) {
      @Override
      public String createQuery() {
        // The delete and update adapters match rows by subjectCode alone, which makes it the key.
        // OR REPLACE therefore makes a new insert for a subject replace that subject's row,
        // whatever its cataId.
        return "INSERT OR REPLACE INTO `SyncResData` (`subjectCode`,`cataId`,`resData`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncResData value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
        if (value.getCataId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCataId());
        }
        if (value.getResData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResData());
        }
      }
    };
    this.__deletionAdapterOfSyncResData = new EntityDeletionOrUpdateAdapter<SyncResData>(__db) {
      @Override
      public String createQuery() {
        // Keyed on subjectCode only: deleting an object removes the subject's row even if its
        // cataId or resData differ from the stored ones.
        return "DELETE FROM `SyncResData` WHERE `subjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncResData value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
      }
    };
    this.__updateAdapterOfSyncResData = new EntityDeletionOrUpdateAdapter<SyncResData>(__db) {
      @Override
      public String createQuery() {
        // The fourth placeholder is the WHERE key, bound again from the same subjectCode. OR ABORT
        // stops the statement on a constraint conflict, and the exception then rolls back the
        // whole update call.
        return "UPDATE OR ABORT `SyncResData` SET `subjectCode` = ?,`cataId` = ?,`resData` = ? WHERE `subjectCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncResData value) {
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
        if (value.getCataId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCataId());
        }
        if (value.getResData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getResData());
        }
        // A null subjectCode gives WHERE subjectCode = NULL, which matches nothing, so the update
        // changes no row and raises no error.
        if (value.getSubjectCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectCode());
        }
      }
    };
    // No WHERE clause: deleteAll empties the table for every subject at once.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from syncresdata";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SyncResData... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncResData.insert(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SyncResData... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the statement once per object; an object with no matching
      // row is passed over without error.
      __deletionAdapterOfSyncResData.handleMultiple(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SyncResData... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncResData.handleMultiple(sources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The one shared statement is borrowed here and handed back in finally, so a later deleteAll
    // can reuse it.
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
  public List<SyncResData> queryAll(final String subjectCode, final String cataId) {
    // Both filters must match. A null argument binds NULL, which equals nothing in SQL, so the
    // list comes back empty.
    final String _sql = "select * from syncresdata where subjectCode=? and cataId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (subjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectCode);
    }
    _argIndex = 2;
    if (cataId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cataId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the query released in finally, even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws instead of reading the wrong one.
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfCataId = CursorUtil.getColumnIndexOrThrow(_cursor, "cataId");
      final int _cursorIndexOfResData = CursorUtil.getColumnIndexOrThrow(_cursor, "resData");
      // Sized from the cursor; since subjectCode is the key, this holds zero or one row.
      final List<SyncResData> _result = new ArrayList<SyncResData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncResData _item;
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpCataId;
        if (_cursor.isNull(_cursorIndexOfCataId)) {
          _tmpCataId = null;
        } else {
          _tmpCataId = _cursor.getString(_cursorIndexOfCataId);
        }
        final String _tmpResData;
        if (_cursor.isNull(_cursorIndexOfResData)) {
          _tmpResData = null;
        } else {
          _tmpResData = _cursor.getString(_cursorIndexOfResData);
        }
        // A NULL column leaves its field null on the new object.
        _item = new SyncResData();
        _item.setSubjectCode(_tmpSubjectCode);
        _item.setCataId(_tmpCataId);
        _item.setResData(_tmpResData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
