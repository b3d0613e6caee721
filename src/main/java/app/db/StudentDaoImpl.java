/*
 * Stores and reads ContactStudent rows through Room, matching single-row lookups, updates and
 * deletes on username. The constructor builds insert, update and delete adapters plus a shared
 * delete-all statement over one RoomDatabase. Each write wraps its adapter call in
 * beginTransaction, setTransactionSuccessful and endTransaction, so a row that throws undoes the
 * whole call. The four readers share one pattern. Each binds its optional argument and runs the
 * query through DBUtil.query. It then looks up column indexes by name, copies each row into a new
 * ContactStudent and releases the cursor and the pooled query in finally.
 */
package app.db;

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

import com.valrivel.lib_base.db.entity.ContactStudent;

/**
 * Room DAO for the ContactStudent table; rows are keyed by username. Each write runs in its own
 * transaction.
 */
public final class StudentDaoImpl implements StudentDao {
  /**
   * Shared by every adapter, the delete-all statement and the transactions of the write methods.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertStudents; its statement text is compiled once.
   */
  public final EntityInsertionAdapter<ContactStudent> __insertionAdapterOfContactStudent;

  /**
   * Used by deleteStudents; it reads nothing but the username of the object passed in.
   */
  public final EntityDeletionOrUpdateAdapter<ContactStudent> __deletionAdapterOfContactStudent;

  /**
   * Used by updateStudents; every column is rewritten from the object, matched on username.
   */
  public final EntityDeletionOrUpdateAdapter<ContactStudent> __updateAdapterOfContactStudent;

  /**
   * Compiled once and handed out by acquire and release to deleteAll.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StudentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactStudent = new EntityInsertionAdapter<ContactStudent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes any constraint clash throw rather than replace the stored row. Inside
        // insertStudents that rolls back the whole batch.
        return "INSERT OR ABORT INTO `ContactStudent` (`username`,`realNameStr`,`pinyin`,`orgId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactStudent value) {
        // Every column is text and may be null; Android's bindString rejects null, so null values
        // go through bindNull.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getRealNameStr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRealNameStr());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPinyin());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgId());
        }
      }
    };
    this.__deletionAdapterOfContactStudent = new EntityDeletionOrUpdateAdapter<ContactStudent>(__db) {
      @Override
      public String createQuery() {
        // SQL `= NULL` is never true, so an object whose username is null deletes nothing.
        return "DELETE FROM `ContactStudent` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactStudent value) {
        // Only the key is bound; realNameStr, pinyin and orgId of the object are ignored for a
        // delete.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfContactStudent = new EntityDeletionOrUpdateAdapter<ContactStudent>(__db) {
      @Override
      public String createQuery() {
        // The username column is both set and matched, so the stored key never changes through
        // this statement.
        return "UPDATE OR ABORT `ContactStudent` SET `username` = ?,`realNameStr` = ?,`pinyin` = ?,`orgId` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactStudent value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getRealNameStr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRealNameStr());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPinyin());
        }
        if (value.getOrgId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgId());
        }
        // Parameter 5 is the WHERE key and carries the same value as parameter 1. An update
        // therefore can't change a student's username, and an object with a username not in the
        // table changes nothing.
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lower-case table name reaches ContactStudent, since SQLite matches table names
        // without regard to case.
        final String _query = "delete from contactstudent";
        return _query;
      }
    };
  }

  @Override
  public List<ContactStudent> getAllStudents() {
    // There is no ORDER BY, so SQL leaves the row order unspecified; callers needing a sorted list
    // must sort it themselves.
    final String _sql = "select * from contactstudent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name before the loop. A column missing from the table throws here
      // instead of mapping wrong data.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfRealNameStr = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStr");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<ContactStudent> _result = new ArrayList<ContactStudent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactStudent _item;
        final String _tmpUsername;
        // SQL NULL becomes a Java null field, mirroring bindNull on write.
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpRealNameStr;
        if (_cursor.isNull(_cursorIndexOfRealNameStr)) {
          _tmpRealNameStr = null;
        } else {
          _tmpRealNameStr = _cursor.getString(_cursorIndexOfRealNameStr);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        // Filled through setters after the no-arg constructor, one setter per column read above.
        _item = new ContactStudent();
        _item.setUsername(_tmpUsername);
        _item.setRealNameStr(_tmpRealNameStr);
        _item.setPinyin(_tmpPinyin);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally so the pooled query returns to Room's pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ContactStudent getStudentByUsername(final String username) {
    final String _sql = "SELECT * FROM contactstudent WHERE username =?";
    // A pooled query with one bind slot; slots are numbered from 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds NULL, and `username = NULL` matches no row, so the method then returns
    // null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfRealNameStr = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStr");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final ContactStudent _result;
      // Only the first row is read. If several rows share the username, the rest are ignored; if
      // none match, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpRealNameStr;
        if (_cursor.isNull(_cursorIndexOfRealNameStr)) {
          _tmpRealNameStr = null;
        } else {
          _tmpRealNameStr = _cursor.getString(_cursorIndexOfRealNameStr);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _result = new ContactStudent();
        _result.setUsername(_tmpUsername);
        _result.setRealNameStr(_tmpRealNameStr);
        _result.setPinyin(_tmpPinyin);
        _result.setOrgId(_tmpOrgId);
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
  public List<ContactStudent> searchStudentsByRealName(final String keyword) {
    // The keyword is bound unchanged, with no wildcards added. A caller must pass, say, "%Li%" to
    // find names containing Li, while "Li" alone matches only names equal to Li. SQLite's LIKE
    // ignores ASCII case, and matches come back sorted by pinyin.
    final String _sql = "SELECT * FROM contactstudent WHERE realNameStr like ? order by pinyin asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword binds NULL; LIKE against NULL is never true, so the result is an empty list.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfRealNameStr = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStr");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // No match gives an empty list rather than null.
      final List<ContactStudent> _result = new ArrayList<ContactStudent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactStudent _item;
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpRealNameStr;
        if (_cursor.isNull(_cursorIndexOfRealNameStr)) {
          _tmpRealNameStr = null;
        } else {
          _tmpRealNameStr = _cursor.getString(_cursorIndexOfRealNameStr);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _item = new ContactStudent();
        _item.setUsername(_tmpUsername);
        _item.setRealNameStr(_tmpRealNameStr);
        _item.setPinyin(_tmpPinyin);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactStudent> getStudentsByOrgId(final String orgId) {
    // An exact match on orgId, sorted by pinyin. Students whose orgId is NULL are never returned,
    // even for a null argument.
    final String _sql = "SELECT * FROM contactstudent WHERE orgId =? order by pinyin asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfRealNameStr = CursorUtil.getColumnIndexOrThrow(_cursor, "realNameStr");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Pre-sized to the number of students found in the organisation; none gives an empty list.
      final List<ContactStudent> _result = new ArrayList<ContactStudent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactStudent _item;
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpRealNameStr;
        if (_cursor.isNull(_cursorIndexOfRealNameStr)) {
          _tmpRealNameStr = null;
        } else {
          _tmpRealNameStr = _cursor.getString(_cursorIndexOfRealNameStr);
        }
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        final String _tmpOrgId;
        if (_cursor.isNull(_cursorIndexOfOrgId)) {
          _tmpOrgId = null;
        } else {
          _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        }
        _item = new ContactStudent();
        _item.setUsername(_tmpUsername);
        _item.setRealNameStr(_tmpRealNameStr);
        _item.setPinyin(_tmpPinyin);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertStudents(final ContactStudent... students) {
    // Room's check that this blocking write is not inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts in argument order. If the third of five throws, the first two are rolled back by
      // endTransaction, because setTransactionSuccessful was skipped.
      __insertionAdapterOfContactStudent.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStudents(final ContactStudent... students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per student, each matched by its own username; a
      // student with no row is skipped without error.
      __updateAdapterOfContactStudent.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStudents(final ContactStudent... students) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each student by username inside one transaction; an empty argument list commits
      // nothing.
      __deletionAdapterOfContactStudent.handleMultiple(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends, so no other caller reuses the
    // compiled statement mid-run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears every row of contactstudent; the count returned by executeUpdateDelete is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
