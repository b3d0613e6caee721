/*
 * Maps StaticSubjectProduct objects to table rows and back through Room. The constructor builds
 * one insert adapter, one update adapter, one delete adapter and a shared delete-all statement,
 * all tied to the one RoomDatabase. Each batch write wraps its adapter call in beginTransaction,
 * setTransactionSuccessful and endTransaction. If a row throws, setTransactionSuccessful is
 * skipped and endTransaction rolls back the rows already written. Reads acquire a pooled
 * RoomSQLiteQuery, run it through DBUtil.query and release the cursor and the query in finally.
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

import com.valrivel.lib_base.db.entity.StaticSubjectProduct;

/**
 * Room DAO for StaticSubjectProduct. A product_id of 0 lets SQLite assign the id on insert (nullif),
 * and each write runs in its own transaction, so a batch is kept whole or not at all.
 */
public final class StaticSubjectProductDaoImpl implements StaticSubjectProductDao {
  /**
   * The database every adapter and statement below is compiled against; every write method begins
   * and ends its transaction on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<StaticSubjectProduct> __insertionAdapterOfStaticSubjectProduct;

  /**
   * Deletes match rows by product_id alone; no other field of the passed object is read.
   */
  public final EntityDeletionOrUpdateAdapter<StaticSubjectProduct> __deletionAdapterOfStaticSubjectProduct;

  /**
   * Updates rewrite every column of the row whose product_id equals the object's.
   */
  public final EntityDeletionOrUpdateAdapter<StaticSubjectProduct> __updateAdapterOfStaticSubjectProduct;

  /**
   * Compiled once and reused by deleteAll through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StaticSubjectProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStaticSubjectProduct = new EntityInsertionAdapter<StaticSubjectProduct>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash throw instead of overwriting. nullif maps 0 to NULL:
        // productId 0 lets SQLite pick the next id, while productId 42 stores the row under 42.
        return "INSERT OR ABORT INTO `StaticSubjectProduct` (`product_id`,`event_id`,`plat_id`,`code`,`start_time`,`play_duration`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticSubjectProduct value) {
        // Bound as is; the 0-to-NULL step happens in the SQL, not here.
        stmt.bindLong(1, value.getProductId());
        // The nullable text columns get bindNull because Android's bindString does not accept
        // null.
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getPlatId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        // Primitive long fields can't be null, so they need no null check.
        stmt.bindLong(5, value.getStartTime());
        stmt.bindLong(6, value.getPlayDuration());
      }
    };
    this.__deletionAdapterOfStaticSubjectProduct = new EntityDeletionOrUpdateAdapter<StaticSubjectProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `StaticSubjectProduct` WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticSubjectProduct value) {
        stmt.bindLong(1, value.getProductId());
      }
    };
    this.__updateAdapterOfStaticSubjectProduct = new EntityDeletionOrUpdateAdapter<StaticSubjectProduct>(__db) {
      @Override
      public String createQuery() {
        // The key column is both set and matched with the same value, so an update never moves a
        // row to another product_id.
        return "UPDATE OR ABORT `StaticSubjectProduct` SET `product_id` = ?,`event_id` = ?,`plat_id` = ?,`code` = ?,`start_time` = ?,`play_duration` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StaticSubjectProduct value) {
        stmt.bindLong(1, value.getProductId());
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getPlatId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlatId());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        stmt.bindLong(5, value.getStartTime());
        stmt.bindLong(6, value.getPlayDuration());
        // Parameter 7 is the WHERE key. An object whose productId matches no row updates nothing,
        // and no error is raised.
        stmt.bindLong(7, value.getProductId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lower-camel spelling reaches the same
        // StaticSubjectProduct table.
        final String _query = "delete from staticSubjectProduct";
        return _query;
      }
    };
  }

  @Override
  public void insertStaticSubjectProducts(final StaticSubjectProduct... products) {
    // Room's check that this blocking call is not made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the products in array order. An abort on any one throws past
      // setTransactionSuccessful, so endTransaction undoes the earlier ones too.
      __insertionAdapterOfStaticSubjectProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStaticSubjectProducts(final StaticSubjectProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once per product, each one matched by its own
      // product_id.
      __updateAdapterOfStaticSubjectProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaticSubjectProducts(final StaticSubjectProduct... products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each product by product_id; products with no matching row are passed over
      // silently.
      __deletionAdapterOfStaticSubjectProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStaticSubjectProductList(final List<StaticSubjectProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same delete for a List; an empty list runs no statement and commits an empty transaction.
      __deletionAdapterOfStaticSubjectProduct.handleMultiple(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<StaticSubjectProduct> getAllStaticSubjectProducts() {
    // Ascending product_id, so with SQLite-assigned ids the earliest inserted rows come first.
    final String _sql = "select * from StaticSubjectProduct order by product_id asc";
    // A pooled query with 0 bind arguments; it goes back to the pool only through release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once, by name, before the loop. A missing column throws here
      // rather than letting the loop read the wrong data.
      final int _cursorIndexOfProduct_id = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfEvent_id = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
      final int _cursorIndexOfPlat_id = CursorUtil.getColumnIndexOrThrow(_cursor, "plat_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfStart_time = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfPlay_duration = CursorUtil.getColumnIndexOrThrow(_cursor, "play_duration");
      // Pre-sized to the row count; an empty table returns an empty list, never null.
      final List<StaticSubjectProduct> _result = new ArrayList<StaticSubjectProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StaticSubjectProduct _item;
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProduct_id);
        final String _tmpEventId;
        // SQL NULL comes back as a Java null, the reverse of bindNull on write.
        if (_cursor.isNull(_cursorIndexOfEvent_id)) {
          _tmpEventId = null;
        } else {
          _tmpEventId = _cursor.getString(_cursorIndexOfEvent_id);
        }
        final String _tmpPlatId;
        if (_cursor.isNull(_cursorIndexOfPlat_id)) {
          _tmpPlatId = null;
        } else {
          _tmpPlatId = _cursor.getString(_cursorIndexOfPlat_id);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStart_time);
        final long _tmpPlayDuration;
        _tmpPlayDuration = _cursor.getLong(_cursorIndexOfPlay_duration);
        // Built with the no-arg constructor and then filled through setters, one per column.
        _item = new StaticSubjectProduct();
        _item.setProductId(_tmpProductId);
        _item.setEventId(_tmpEventId);
        _item.setPlatId(_tmpPlatId);
        _item.setCode(_tmpCode);
        _item.setStartTime(_tmpStartTime);
        _item.setPlayDuration(_tmpPlayDuration);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so no other caller reuses
    // the compiled statement mid-run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed; that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int countStaticSubjectProducts() {
    final String _sql = "select count(*) from staticSubjectProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even for an empty table, so the 0 branch only guards against a
      // cursor with no row.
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
}
