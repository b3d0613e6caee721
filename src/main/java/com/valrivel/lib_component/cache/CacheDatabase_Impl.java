/*
 * Ties CacheDatabase to SQLite. createOpenHelper builds the open callback that creates, drops and
 * checks the VipId table, and Room checks the stored identity hash and schema through it on open.
 * createInvalidationTracker names that table for change tracking, and getVipIdDao hands out one
 * lazily built DAO.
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

/**
 * Room implementation of CacheDatabase (version 1): one table, VipId, keyed by resId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // Volatile, so the unlocked read in getVipIdDao sees a fully built DAO once another thread has
  // set it.
  public volatile VipIdDao _vipIdDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the @Database version; the first hash below is the one written to
    // room_master_table, which Room compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // resId is TEXT NOT NULL and the primary key, vips may be NULL, and readNum is a NOT NULL
        // integer; IF NOT EXISTS makes this harmless on an existing file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VipId` (`resId` TEXT NOT NULL, `vips` TEXT, `readNum` INTEGER NOT NULL, PRIMARY KEY(`resId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3bfa0f859e845888bb2564e45fc2f280')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration, which CacheDatabase allows through
        // fallbackToDestructiveMigration; the table is then created again empty, so every cached
        // row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `VipId`");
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
        // The handle and the invalidation tracker are set before the registered callbacks run, so
        // a callback can already query and be tracked.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsVipId = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, type, not-null flag and primary-key position: resId is position
        // 1, and the other columns are 0, so they are not part of the key.
        _columnsVipId.put("resId", new TableInfo.Column("resId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipId.put("vips", new TableInfo.Column("vips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVipId.put("readNum", new TableInfo.Column("readNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVipId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVipId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVipId = new TableInfo("VipId", _columnsVipId, _foreignKeysVipId, _indicesVipId);
        final TableInfo _existingVipId = TableInfo.read(_db, "VipId");
        // Any difference in columns, types, nullability or key makes the open fail with this
        // expected/found text, so the app does not run on a mismatched table.
        if (!_infoVipId.equals(_existingVipId)) {
          return new RoomOpenHelper.ValidationResult(false, "VipId(com.valrivel.lib_component.cache.VipId).\n"
                  + " Expected:\n" + _infoVipId + "\n"
                  + " Found:\n" + _existingVipId);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3bfa0f859e845888bb2564e45fc2f280", "1d24d1b32515ad40cbeef45fe206b02c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to VipId are the only changes reported to observers; there are no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VipId");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The delete is a transaction of its own, while the checkpoint and VACUUM run in finally, so
    // they run even if the delete failed.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VipId`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint first moves logged pages into the main file. VACUUM is skipped while
      // an outer transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VipIdDao getVipIdDao() {
    if (_vipIdDao != null) {
      return _vipIdDao;
    } else {
      // Double-checked: only the first callers take the lock, and the second null test stops two
      // threads that both saw null from building two DAOs.
      synchronized(this) {
        if(_vipIdDao == null) {
          _vipIdDao = new VipIdDao_Impl(this);
        }
        return _vipIdDao;
      }
    }
  }
}
