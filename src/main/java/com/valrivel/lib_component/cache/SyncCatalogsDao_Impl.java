/*
 * Backs SyncCatalogsDao with a RoomDatabase. insert binds each SyncCatalogs field into one
 * reusable INSERT OR REPLACE statement, and deleteBy runs a shared DELETE statement. queryAll maps
 * cursor rows back into entities.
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

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are built through SyncCatalogs(subjectCode, dataJson), the entity's only constructor. Each
 * write runs in its own transaction.
 */
public final class SyncCatalogsDao_Impl implements SyncCatalogsDao {
  public final RoomDatabase __db;

  /**
   * Holds the compiled insert; bind fills its four placeholders in the order subjectCode,
   * dataJson, dataJsonEx, bookTags.
   */
  public final EntityInsertionAdapter<SyncCatalogs> __insertionAdapterOfSyncCatalogs;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBy;

  public SyncCatalogsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncCatalogs = new EntityInsertionAdapter<SyncCatalogs>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert for the same subjectCode delete the old row and write
        // the new one, so an old dataJsonEx or bookTags is not kept when the new object leaves it
        // null.
        return "INSERT OR REPLACE INTO `SyncCatalogs` (`subjectCode`,`dataJson`,`dataJsonEx`,`bookTags`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncCatalogs value) {
        // @NonNull is only an annotation, so a null can still arrive and is bound as NULL; Room
        // declares @NonNull columns NOT NULL, so the insert then throws and the surrounding
        // transaction rolls back.
        if (value.getSubjectCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSubjectCode());
        }
        if (value.getDataJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDataJson());
        }
        if (value.getDataJsonEx() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDataJsonEx());
        }
        if (value.getBookTags() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBookTags());
        }
      }
    };
    this.__preparedStmtOfDeleteBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from synccatalogs where subjectCode=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SyncCatalogs... sources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncCatalogs.insert(sources);
      // An exception from insert skips this line, and endTransaction then rolls back the rows
      // already written in this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBy(final String subjectCode) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one shared compiled statement; release in finally returns it so the
    // next deleteBy can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBy.acquire();
    int _argIndex = 1;
    // A null subjectCode binds NULL, and subjectCode = NULL is never true in SQL, so nothing is
    // deleted; queryAll with null likewise returns an empty list.
    if (subjectCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, subjectCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBy.release(_stmt);
    }
  }

  @Override
  public List<SyncCatalogs> queryAll(final String subjectCode) {
    final String _sql = "select * from synccatalogs where subjectCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subjectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subjectCode);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no copy of the cursor and null gives no cancellation signal; the cursor is
    // closed and the query released in finally, even if mapping throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter; a missing column
      // throws.
      final int _cursorIndexOfSubjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectCode");
      final int _cursorIndexOfDataJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dataJson");
      final int _cursorIndexOfDataJsonEx = CursorUtil.getColumnIndexOrThrow(_cursor, "dataJsonEx");
      final int _cursorIndexOfBookTags = CursorUtil.getColumnIndexOrThrow(_cursor, "bookTags");
      final List<SyncCatalogs> _result = new ArrayList<SyncCatalogs>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SyncCatalogs _item;
        final String _tmpSubjectCode;
        if (_cursor.isNull(_cursorIndexOfSubjectCode)) {
          _tmpSubjectCode = null;
        } else {
          _tmpSubjectCode = _cursor.getString(_cursorIndexOfSubjectCode);
        }
        final String _tmpDataJson;
        if (_cursor.isNull(_cursorIndexOfDataJson)) {
          _tmpDataJson = null;
        } else {
          _tmpDataJson = _cursor.getString(_cursorIndexOfDataJson);
        }
        final String _tmpDataJsonEx;
        if (_cursor.isNull(_cursorIndexOfDataJsonEx)) {
          _tmpDataJsonEx = null;
        } else {
          _tmpDataJsonEx = _cursor.getString(_cursorIndexOfDataJsonEx);
        }
        final String _tmpBookTags;
        if (_cursor.isNull(_cursorIndexOfBookTags)) {
          _tmpBookTags = null;
        } else {
          _tmpBookTags = _cursor.getString(_cursorIndexOfBookTags);
        }
        // The constructor takes only the two required columns; the optional ones are set
        // afterwards, and a NULL column stays null.
        _item = new SyncCatalogs(_tmpSubjectCode, _tmpDataJson);
        _item.setDataJsonEx(_tmpDataJsonEx);
        _item.setBookTags(_tmpBookTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
