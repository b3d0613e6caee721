/*
 * Implements the abstract database for Room. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the three tables, then hands that callback to whatever
 * SQLite open-helper factory the builder supplied. createInvalidationTracker registers the same
 * three tables for change tracking, and clearAllTables empties them in one transaction. Each of
 * the three DAO getters lazily creates one implementation and caches it in a volatile field.
 * During open, onOpen stores the database and starts the tracker before any callback runs.
 */
package com.valrivel.lib_base.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.db.StaticAppDao;
import app.db.StaticAppDaoImpl;
import app.db.StaticEventDao;
import app.db.StaticEventDaoImpl;
import app.db.StaticSubjectProductDao;
import app.db.StaticSubjectProductDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StaticDatabase_Impl extends StaticDatabase {
  // Caches the StaticAppDaoImpl returned by getEventDao; it is volatile so the unlocked null check
  // in the getter sees a fully published object.
  public volatile StaticAppDao eventDao;

  // Holds the StaticEventDaoImpl returned by getAppDao, under the same double-checked scheme.
  public volatile StaticEventDao appDao;

  public volatile StaticSubjectProductDao subjectProductDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 must equal the @Database version. RoomOpenHelper compares it with the
    // file's stored version to choose between create, migrate or destructive fallback. The two
    // trailing hashes are what it checks against the room_master_table row.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements harmless when a table already exists; static_id is
        // the AUTOINCREMENT key, and uid is the only NOT NULL text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaticEvent` (`static_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `eid` TEXT, `time` TEXT, `ex` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaticApp` (`static_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jti` TEXT, `clientId` TEXT, `username` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `onlineDuration` INTEGER NOT NULL, `truename` TEXT, `usertype` TEXT, `areaId` TEXT, `orgId` TEXT, `classId` TEXT, `bizUsername` TEXT, `bizRealname` TEXT, `bizUsertype` TEXT, `upload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaticSubjectProduct` (`product_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT, `plat_id` TEXT, `code` TEXT, `start_time` INTEGER NOT NULL, `play_duration` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, so a recreate overwrites
        // it rather than adding another. This hash must match the one passed to RoomOpenHelper, or
        // the next open is treated as a schema change.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e6f317e05ebe6f43406b78d532dee5d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays and is rewritten by
        // createAllTables, and registered callbacks hear onDestructiveMigration after the drops.
        _db.execSQL("DROP TABLE IF EXISTS `StaticEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `StaticApp`");
        _db.execSQL("DROP TABLE IF EXISTS `StaticSubjectProduct`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables were created for a new file, so callbacks can seed data into them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker initializes, because the tracker works on this
        // database; callbacks run last so they see a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs; no FTS table is declared in this
        // database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table, reads the actual one with TableInfo.read and
        // compares the two. The first table that differs, checked in the order StaticEvent,
        // StaticApp, StaticSubjectProduct, ends the check with its Expected and Found
        // descriptions, and RoomOpenHelper then fails the open.
        final HashMap<String, TableInfo.Column> _columnsStaticEvent = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, type, NOT NULL flag, primary-key position and default value;
        // static_id is NOT NULL at key position 1, while every other column here has position 0.
        _columnsStaticEvent.put("static_id", new TableInfo.Column("static_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticEvent.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticEvent.put("eid", new TableInfo.Column("eid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticEvent.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticEvent.put("ex", new TableInfo.Column("ex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaticEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaticEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaticEvent = new TableInfo("StaticEvent", _columnsStaticEvent, _foreignKeysStaticEvent, _indicesStaticEvent);
        final TableInfo _existingStaticEvent = TableInfo.read(_db, "StaticEvent");
        if (!_infoStaticEvent.equals(_existingStaticEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "StaticEvent(com.valrivel.lib_base.db.entity.StaticEvent).\n"
                  + " Expected:\n" + _infoStaticEvent + "\n"
                  + " Found:\n" + _existingStaticEvent);
        }
        // Capacity 16 matches the sixteen columns; startTime, endTime, onlineDuration and upload
        // must stay NOT NULL integers, as in the CREATE statement, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsStaticApp = new HashMap<String, TableInfo.Column>(16);
        _columnsStaticApp.put("static_id", new TableInfo.Column("static_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("jti", new TableInfo.Column("jti", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("onlineDuration", new TableInfo.Column("onlineDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("truename", new TableInfo.Column("truename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("usertype", new TableInfo.Column("usertype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("areaId", new TableInfo.Column("areaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("bizUsername", new TableInfo.Column("bizUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("bizRealname", new TableInfo.Column("bizRealname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("bizUsertype", new TableInfo.Column("bizUsertype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticApp.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaticApp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaticApp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaticApp = new TableInfo("StaticApp", _columnsStaticApp, _foreignKeysStaticApp, _indicesStaticApp);
        final TableInfo _existingStaticApp = TableInfo.read(_db, "StaticApp");
        if (!_infoStaticApp.equals(_existingStaticApp)) {
          return new RoomOpenHelper.ValidationResult(false, "StaticApp(com.valrivel.lib_base.db.entity.StaticApp).\n"
                  + " Expected:\n" + _infoStaticApp + "\n"
                  + " Found:\n" + _existingStaticApp);
        }
        // product_id is the key of this table, and start_time and play_duration are its NOT NULL
        // integer columns, matching the CREATE statement above.
        final HashMap<String, TableInfo.Column> _columnsStaticSubjectProduct = new HashMap<String, TableInfo.Column>(6);
        _columnsStaticSubjectProduct.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticSubjectProduct.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticSubjectProduct.put("plat_id", new TableInfo.Column("plat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticSubjectProduct.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticSubjectProduct.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaticSubjectProduct.put("play_duration", new TableInfo.Column("play_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaticSubjectProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaticSubjectProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaticSubjectProduct = new TableInfo("StaticSubjectProduct", _columnsStaticSubjectProduct, _foreignKeysStaticSubjectProduct, _indicesStaticSubjectProduct);
        final TableInfo _existingStaticSubjectProduct = TableInfo.read(_db, "StaticSubjectProduct");
        if (!_infoStaticSubjectProduct.equals(_existingStaticSubjectProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "StaticSubjectProduct(com.valrivel.lib_base.db.entity.StaticSubjectProduct).\n"
                  + " Expected:\n" + _infoStaticSubjectProduct + "\n"
                  + " Found:\n" + _existingStaticSubjectProduct);
        }
        // Reached only when all three tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e6f317e05ebe6f43406b78d532dee5d", "a4eb1b0e7ef3a596d06eb1281fbcc60e");
    // configuration.name is the file name passed to Room.databaseBuilder, so each distinct name
    // opens a separate file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder; when none is set, Room uses its framework SQLite
    // factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only the three named tables are
    // observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StaticEvent","StaticApp","StaticSubjectProduct");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and the VACUUM below are blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `StaticEvent`");
      _db.execSQL("DELETE FROM `StaticApp`");
      _db.execSQL("DELETE FROM `StaticSubjectProduct`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a delete fails, ending the transaction before the
      // checkpoint; a transaction not marked successful is rolled back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it shrinks the file after the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public StaticAppDao getEventDao() {
    // Unlocked fast path; the synchronized recheck below ensures only one implementation is
    // created per database, even when threads race here.
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new StaticAppDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  @Override
  public StaticEventDao getAppDao() {
    // Same pattern; getAppDao returns the StaticEventDao type, built as StaticEventDaoImpl.
    if (appDao != null) {
      return appDao;
    } else {
      synchronized(this) {
        if(appDao == null) {
          appDao = new StaticEventDaoImpl(this);
        }
        return appDao;
      }
    }
  }

  @Override
  public StaticSubjectProductDao getSubjectProductDao() {
    // Same double-checked creation, here for the subject-product DAO.
    if (subjectProductDao != null) {
      return subjectProductDao;
    } else {
      synchronized(this) {
        if(subjectProductDao == null) {
          subjectProductDao = new StaticSubjectProductDaoImpl(this);
        }
        return subjectProductDao;
      }
    }
  }
}
