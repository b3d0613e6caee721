/*
 * Stores ContactOrg rows in a Room database table and reads them back. The constructor builds four
 * reusable statements on the shared RoomDatabase: an insert, a delete by orgId, a full-row update
 * by orgId, and a delete of every row. Each write method first asserts it is not inside a
 * suspending transaction. It then wraps its work in begin, setTransactionSuccessful and end, so a
 * batch is either kept whole or rolled back when an exception skips the success call. Each read
 * method binds its arguments to a pooled RoomSQLiteQuery, finds column indexes by name, copies
 * every cursor row into a new ContactOrg, and closes the cursor and releases the query in a
 * finally block.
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

import com.valrivel.lib_base.db.entity.ContactOrg;

/**
 * Implements ContactOrgDao over one RoomDatabase; every statement built in the constructor is tied
 * to that database instance.
 */
@SuppressWarnings("unchecked")
public final class OrgDaoImpl implements ContactOrgDao {
  /**
   * The database that every adapter and query here runs against; it also owns the transactions
   * that the write methods open and close.
   */
  public final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict on any element throws. Because insert() wraps
   * the whole array in one transaction, rows already inserted by that call are then rolled back
   * too.
   */
  public final EntityInsertionAdapter<ContactOrg> __insertionAdapterOfContactOrg;

  /**
   * Matches on orgId alone; every other field of the passed object is ignored when deleting.
   */
  public final EntityDeletionOrUpdateAdapter<ContactOrg> __deletionAdapterOfContactOrg;

  /**
   * Rewrites every column of the row whose orgId equals the passed object's orgId.
   */
  public final EntityDeletionOrUpdateAdapter<ContactOrg> __updateAdapterOfContactOrg;

  /**
   * Backs deleteAll; acquire and release let one compiled statement be reused across calls instead
   * of recompiling it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OrgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactOrg = new EntityInsertionAdapter<ContactOrg>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 9 in bind below; adding or reordering a
        // column means changing both together.
        return "INSERT OR ABORT INTO `ContactOrg` (`orgId`,`orgName`,`parentOrgId`,`orgType`,`orgTypeName`,`userType`,`userTypeName`,`userCount`,`dataVersion`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactOrg value) {
        // Each nullable string field is bound as SQL NULL when absent instead of passing null to
        // bindString; the same pattern repeats for indexes 2 to 7 and 9.
        if (value.getOrgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrgId());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getParentOrgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentOrgId());
        }
        if (value.getOrgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgType());
        }
        if (value.getOrgTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrgTypeName());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserType());
        }
        if (value.getUserTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserTypeName());
        }
        // userCount has no null branch; its value is widened to long and bound directly at index
        // 8.
        stmt.bindLong(8, value.getUserCount());
        if (value.getDataVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataVersion());
        }
      }
    };
    this.__deletionAdapterOfContactOrg = new EntityDeletionOrUpdateAdapter<ContactOrg>(__db) {
      @Override
      public String createQuery() {
        // The single parameter is the orgId. A null orgId binds NULL, and "orgId = NULL" is never
        // true in SQL, so such an object deletes nothing.
        return "DELETE FROM `ContactOrg` WHERE `orgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactOrg value) {
        if (value.getOrgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrgId());
        }
      }
    };
    this.__updateAdapterOfContactOrg = new EntityDeletionOrUpdateAdapter<ContactOrg>(__db) {
      @Override
      public String createQuery() {
        // Ten parameters: 1 to 9 are the new column values in the same order as the insert, and 10
        // is the WHERE key. Both 1 and 10 come from the same getOrgId, so this statement never
        // changes a row's orgId.
        return "UPDATE OR ABORT `ContactOrg` SET `orgId` = ?,`orgName` = ?,`parentOrgId` = ?,`orgType` = ?,`orgTypeName` = ?,`userType` = ?,`userTypeName` = ?,`userCount` = ?,`dataVersion` = ? WHERE `orgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactOrg value) {
        if (value.getOrgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrgId());
        }
        if (value.getOrgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrgName());
        }
        if (value.getParentOrgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentOrgId());
        }
        if (value.getOrgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrgType());
        }
        if (value.getOrgTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOrgTypeName());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserType());
        }
        if (value.getUserTypeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserTypeName());
        }
        // As in the insert, userCount is always bound as a number and cannot become NULL through
        // this path.
        stmt.bindLong(8, value.getUserCount());
        if (value.getDataVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDataVersion());
        }
        // Parameter 10 repeats orgId for the WHERE clause; a null orgId matches no row, so the
        // update leaves the table unchanged for that object.
        if (value.getOrgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOrgId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed.
        final String _query = "delete from contactorg";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ContactOrg... orgs) {
    // Room's guard against running this blocking call from inside a suspending transaction; it
    // throws before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert once per element of the array; an empty array inserts nothing and still
      // commits an empty transaction.
      __insertionAdapterOfContactOrg.insert(orgs);
      // Reached only if every element succeeded; endTransaction then commits, otherwise it rolls
      // back all rows from this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContactOrg... orgs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the total number of rows
      // affected, which this method discards.
      __deletionAdapterOfContactOrg.handleMultiple(orgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContactOrg... orgs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Objects whose orgId matches no stored row change nothing and raise no error; only an abort
      // from a constraint conflict throws.
      __updateAdapterOfContactOrg.handleMultiple(orgs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, unused here; an already empty table simply yields 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ContactOrg findByOrgId(final String orgID) {
    // Returns the row for orgID, or null when none matches. A null orgID binds NULL, which equals
    // nothing, so null input always returns null.
    final String _sql = "SELECT * FROM contactorg WHERE orgId =?";
    // Takes a query object with one bind slot from Room's pool; the release in the finally block
    // hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orgID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orgID);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied into memory first and no
    // cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name. getColumnIndexOrThrow throws if the result
      // lacks any of these nine columns, for example after a schema change not mirrored here.
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfParentOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrgId");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfOrgTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgTypeName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUserTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeName");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataVersion");
      final ContactOrg _result;
      // Only the first row is read; if several rows share the orgId, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new ContactOrg();
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _result.setOrgName(_tmpOrgName);
        final String _tmpParentOrgId;
        _tmpParentOrgId = _cursor.getString(_cursorIndexOfParentOrgId);
        _result.setParentOrgId(_tmpParentOrgId);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _result.setOrgType(_tmpOrgType);
        final String _tmpOrgTypeName;
        _tmpOrgTypeName = _cursor.getString(_cursorIndexOfOrgTypeName);
        _result.setOrgTypeName(_tmpOrgTypeName);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _result.setUserType(_tmpUserType);
        final String _tmpUserTypeName;
        _tmpUserTypeName = _cursor.getString(_cursorIndexOfUserTypeName);
        _result.setUserTypeName(_tmpUserTypeName);
        final int _tmpUserCount;
        // userCount is read as an int, matching the int bound on write.
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _result.setUserCount(_tmpUserCount);
        final String _tmpDataVersion;
        _tmpDataVersion = _cursor.getString(_cursorIndexOfDataVersion);
        _result.setDataVersion(_tmpDataVersion);
      } else {
        // No matching row: the method returns null rather than an empty object, so callers must
        // check for null.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement run in finally, so both happen even when a
      // column lookup or getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactOrg> getAllOrdered() {
    // Every row, sorted by orgType ascending; rows with equal orgType have no guaranteed order
    // among themselves.
    final String _sql = "select * from contactorg order by orgType asc";
    // Zero bind slots, because the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfParentOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrgId");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfOrgTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgTypeName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUserTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeName");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataVersion");
      // getCount presizes the list; an empty table yields an empty list, never null.
      final List<ContactOrg> _result = new ArrayList<ContactOrg>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final ContactOrg _item;
        _item = new ContactOrg();
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpParentOrgId;
        _tmpParentOrgId = _cursor.getString(_cursorIndexOfParentOrgId);
        _item.setParentOrgId(_tmpParentOrgId);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpOrgTypeName;
        _tmpOrgTypeName = _cursor.getString(_cursorIndexOfOrgTypeName);
        _item.setOrgTypeName(_tmpOrgTypeName);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setUserType(_tmpUserType);
        final String _tmpUserTypeName;
        _tmpUserTypeName = _cursor.getString(_cursorIndexOfUserTypeName);
        _item.setUserTypeName(_tmpUserTypeName);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _item.setUserCount(_tmpUserCount);
        final String _tmpDataVersion;
        _tmpDataVersion = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmpDataVersion);
        // Each row becomes a separate ContactOrg object; no object is reused across iterations.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactOrg> getTypeOneOrgs() {
    // Only rows whose orgType compares equal to 1 under SQLite's comparison rules.
    final String _sql = "select * from contactorg where orgType==1 order by orgType asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfParentOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrgId");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfOrgTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgTypeName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUserTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeName");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataVersion");
      // Same mapping as getAllOrdered; no matching rows gives an empty list.
      final List<ContactOrg> _result = new ArrayList<ContactOrg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactOrg _item;
        _item = new ContactOrg();
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpParentOrgId;
        _tmpParentOrgId = _cursor.getString(_cursorIndexOfParentOrgId);
        _item.setParentOrgId(_tmpParentOrgId);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpOrgTypeName;
        _tmpOrgTypeName = _cursor.getString(_cursorIndexOfOrgTypeName);
        _item.setOrgTypeName(_tmpOrgTypeName);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setUserType(_tmpUserType);
        final String _tmpUserTypeName;
        _tmpUserTypeName = _cursor.getString(_cursorIndexOfUserTypeName);
        _item.setUserTypeName(_tmpUserTypeName);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _item.setUserCount(_tmpUserCount);
        final String _tmpDataVersion;
        _tmpDataVersion = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmpDataVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactOrg> getNonTypeOneOrgs() {
    // Rows whose orgType differs from 1. Rows with a NULL orgType appear in neither this list nor
    // getTypeOneOrgs, because NULL != 1 is not true in SQL.
    final String _sql = "select * from contactorg where orgType!=1 order by orgType asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfParentOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentOrgId");
      final int _cursorIndexOfOrgType = CursorUtil.getColumnIndexOrThrow(_cursor, "orgType");
      final int _cursorIndexOfOrgTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgTypeName");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfUserTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "userTypeName");
      final int _cursorIndexOfUserCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userCount");
      final int _cursorIndexOfDataVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "dataVersion");
      // Presized from the row count; the list is empty, not null, when nothing matches.
      final List<ContactOrg> _result = new ArrayList<ContactOrg>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactOrg _item;
        _item = new ContactOrg();
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpParentOrgId;
        _tmpParentOrgId = _cursor.getString(_cursorIndexOfParentOrgId);
        _item.setParentOrgId(_tmpParentOrgId);
        final String _tmpOrgType;
        _tmpOrgType = _cursor.getString(_cursorIndexOfOrgType);
        _item.setOrgType(_tmpOrgType);
        final String _tmpOrgTypeName;
        _tmpOrgTypeName = _cursor.getString(_cursorIndexOfOrgTypeName);
        _item.setOrgTypeName(_tmpOrgTypeName);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        _item.setUserType(_tmpUserType);
        final String _tmpUserTypeName;
        _tmpUserTypeName = _cursor.getString(_cursorIndexOfUserTypeName);
        _item.setUserTypeName(_tmpUserTypeName);
        final int _tmpUserCount;
        _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
        _item.setUserCount(_tmpUserCount);
        final String _tmpDataVersion;
        _tmpDataVersion = _cursor.getString(_cursorIndexOfDataVersion);
        _item.setDataVersion(_tmpDataVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both normal return and exception, returning the pooled query only after the cursor
      // is closed.
      _cursor.close();
      _statement.release();
    }
  }
}
