/*
 * Implements SyncDatabase for three tables, SyncCatalogs, SyncProgress and SyncResData, each keyed
 * by subjectCode. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * validates those tables at schema version 1. On open, the delegate records the database and
 * starts invalidation tracking before it runs the registered callbacks. createInvalidationTracker
 * names the same three tables, so observers hear of writes to them. The DAO getters each build one
 * DAO per database instance on first use, and clearAllTables empties all three tables in one
 * transaction, then checkpoints and vacuums.
 */
package com.valrivel.lib_component.cache;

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

public final class SyncDatabase_Impl extends SyncDatabase {
  /**
   * Set on first call to getSyncCatalogsDao; volatile so the unlocked null check in that getter
   * sees a fully built instance published by another thread.
   */
  public volatile SyncCatalogsDao _syncCatalogsDao;

  /**
   * Filled lazily by getSyncProgressDao under the same locking scheme.
   */
  public volatile SyncProgressDao _syncProgressDao;

  /**
   * Filled lazily by getSyncResDataDao under the same locking scheme.
   */
  public volatile SyncResDataDao _syncResDataDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The first hash passed after the delegate must equal the value
    // written to room_master_table in createAllTables, because RoomOpenHelper compares the two to
    // decide whether the stored schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table has subjectCode as its only primary key, so each table holds at most one row
        // per subject code; the NOT NULL flags here must match the notNull arguments in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncCatalogs` (`subjectCode` TEXT NOT NULL, `dataJson` TEXT NOT NULL, `dataJsonEx` TEXT, `bookTags` TEXT, PRIMARY KEY(`subjectCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncProgress` (`subjectCode` TEXT NOT NULL, `catalogId` TEXT NOT NULL, `bookId` TEXT, PRIMARY KEY(`subjectCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncResData` (`subjectCode` TEXT NOT NULL, `cataId` TEXT, `resData` TEXT, PRIMARY KEY(`subjectCode`))");
        // room_master_table keeps a single row with id 42 holding the identity hash; INSERT OR
        // REPLACE keeps it at one row if creation runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46fa331d9891da34c11c9682cc09f328')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SyncCatalogs`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncProgress`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncResData`");
        // The null check covers a database built without any callbacks list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker so the tracker works on
        // this connection, and callbacks run last so they see a fully set-up database.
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
        // Drops any full-text-search sync triggers before a migration; the schema here declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSyncCatalogs = new HashMap<String, TableInfo.Column>(4);
        // For example, subjectCode is notNull with primary key position 1, while dataJsonEx is
        // nullable with position 0, matching the CREATE statement.
        _columnsSyncCatalogs.put("subjectCode", new TableInfo.Column("subjectCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncCatalogs.put("dataJson", new TableInfo.Column("dataJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncCatalogs.put("dataJsonEx", new TableInfo.Column("dataJsonEx", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncCatalogs.put("bookTags", new TableInfo.Column("bookTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so adding one to a CREATE statement without
        // adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncCatalogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncCatalogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncCatalogs = new TableInfo("SyncCatalogs", _columnsSyncCatalogs, _foreignKeysSyncCatalogs, _indicesSyncCatalogs);
        final TableInfo _existingSyncCatalogs = TableInfo.read(_db, "SyncCatalogs");
        if (! _infoSyncCatalogs.equals(_existingSyncCatalogs)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncCatalogs(com.valrivel.lib_component.cache.SyncCatalogs).\n"
                  + " Expected:\n" + _infoSyncCatalogs + "\n"
                  + " Found:\n" + _existingSyncCatalogs);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncProgress = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncProgress.put("subjectCode", new TableInfo.Column("subjectCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncProgress.put("catalogId", new TableInfo.Column("catalogId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncProgress.put("bookId", new TableInfo.Column("bookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncProgress = new TableInfo("SyncProgress", _columnsSyncProgress, _foreignKeysSyncProgress, _indicesSyncProgress);
        final TableInfo _existingSyncProgress = TableInfo.read(_db, "SyncProgress");
        if (! _infoSyncProgress.equals(_existingSyncProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncProgress(com.valrivel.lib_component.cache.SyncProgress).\n"
                  + " Expected:\n" + _infoSyncProgress + "\n"
                  + " Found:\n" + _existingSyncProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsSyncResData = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncResData.put("subjectCode", new TableInfo.Column("subjectCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncResData.put("cataId", new TableInfo.Column("cataId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncResData.put("resData", new TableInfo.Column("resData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncResData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncResData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncResData = new TableInfo("SyncResData", _columnsSyncResData, _foreignKeysSyncResData, _indicesSyncResData);
        final TableInfo _existingSyncResData = TableInfo.read(_db, "SyncResData");
        if (! _infoSyncResData.equals(_existingSyncResData)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncResData(com.valrivel.lib_component.cache.SyncResData).\n"
                  + " Expected:\n" + _infoSyncResData + "\n"
                  + " Found:\n" + _existingSyncResData);
        }
        // All three tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "46fa331d9891da34c11c9682cc09f328", "3cf72ce7176f70871f8e12995ef184a8");
    // The configuration's own factory creates the helper, so the caller's choice of factory
    // decides the SQLite backend; configuration.name is the database file name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and the tracker watches exactly
    // the three listed tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SyncCatalogs","SyncProgress","SyncResData");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread. The three deletes share one transaction, so either all
    // tables are emptied or none is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SyncCatalogs`");
      _db.execSQL("DELETE FROM `SyncProgress`");
      _db.execSQL("DELETE FROM `SyncResData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changes into the main file;
      // the cursor is closed at once because only the side effect is wanted. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SyncCatalogsDao getSyncCatalogsDao() {
    if (_syncCatalogsDao != null) {
      return _syncCatalogsDao;
    } else {
      synchronized(this) {
        if(_syncCatalogsDao == null) {
          _syncCatalogsDao = new SyncCatalogsDao_Impl(this);
        }
        return _syncCatalogsDao;
      }
    }
  }

  @Override
  public SyncProgressDao getSyncProgressDao() {
    if (_syncProgressDao != null) {
      return _syncProgressDao;
    } else {
      synchronized(this) {
        if(_syncProgressDao == null) {
          _syncProgressDao = new SyncProgressDao_Impl(this);
        }
        return _syncProgressDao;
      }
    }
  }

  @Override
  public SyncResDataDao getSyncResDataDao() {
    if (_syncResDataDao != null) {
      return _syncResDataDao;
    } else {
      synchronized(this) {
        if(_syncResDataDao == null) {
          _syncResDataDao = new SyncResDataDao_Impl(this);
        }
        return _syncResDataDao;
      }
    }
  }
}
