/*
 * Builds and opens the Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, validates and opens the tables. createInvalidationTracker lists the same tables
 * for change observers, and clearAllTables empties them in one transaction. Table names recur in
 * the create, drop, validation, tracker and clear code, so adding or renaming a table means
 * editing each place together with the identity hashes. Each DAO getter builds its implementation
 * lazily under a lock on this instance and then hands the same object to every later caller.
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

import app.db.BusinessPopDao;
import app.db.BusinessPopDaoImpl;
import app.db.CacheDao;
import app.db.ChatSingleDao;
import app.db.ChatSingleDaoImpl;
import app.db.ConfigDao;
import app.db.ConfigDaoImpl;
import app.db.ContactOrgDao;
import app.db.ConversationDaoImpl;
import app.db.MessageDao;
import app.db.MessageDao2;
import app.db.MessageDao2Impl;
import app.db.MessageDaoImpl;
import app.db.OrgDaoImpl;
import app.db.ParentMsgDao;
import app.db.ParentMsgDaoImpl;
import app.db.SearchHistoryDao;
import app.db.SearchHistoryDaoImpl;
import app.db.StudentDao;
import app.db.StudentDaoImpl;
import app.db.UserDao;
import app.db.UserDaoImpl;

/**
 * Room implementation of UxinDatabase (version 17, eleven tables). The getter names do not
 * follow the DAO types they return (getTaskDao gives the MessageDao, getLogDao the StudentDao ...):
 * each field is named after its getter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UxinDatabase_Impl extends UxinDatabase {
  // Holds the UserDao returned by getSettingDao and built as UserDaoImpl. It is volatile so that a
  // reference published inside the getter's synchronized block is seen by threads that read it
  // without the lock, and null means not yet built.
  public volatile UserDao _settingDao;

  // Holds the ContactOrgDao returned by getDeviceDao, built as OrgDaoImpl.
  public volatile ContactOrgDao _deviceDao;

  // Holds the ChatSingleDao returned by getSessionDao, built as ChatSingleDaoImpl.
  public volatile ChatSingleDao _sessionDao;

  // Holds the StudentDao returned by getLogDao, built as StudentDaoImpl.
  public volatile StudentDao _logDao;

  public volatile ConfigDao _configDao;

  // Holds the CacheDao returned by getCacheDao, built as ConversationDaoImpl.
  public volatile CacheDao _cacheDao;

  public volatile MessageDao _taskDao;

  // Holds the MessageDao2 returned by getMessageDao; the field named _taskDao above holds the
  // other MessageDao.
  public volatile MessageDao2 _messageDao;

  // Holds the ParentMsgDao returned by getRecordDao, built as ParentMsgDaoImpl.
  public volatile ParentMsgDao _recordDao;

  // Holds the SearchHistoryDao returned by getStateDao, built as SearchHistoryDaoImpl.
  public volatile SearchHistoryDao _stateDao;

  // Holds the BusinessPopDao returned by getAccountDao, built as BusinessPopDaoImpl.
  public volatile BusinessPopDao _accountDao;

  // Returns a helper from the configured factory whose callback is the RoomOpenHelper below.
  // Schema creation, validation and the open hooks run later, when the database file is first
  // opened through this helper, not while this method runs.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(17) is the @Database version; the first hash below is the one written to
    // room_master_table, which Room compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs only for a new database file. It creates each entity table with IF NOT EXISTS and
      // then creates room_master_table and stores the identity hash there for later opens to
      // check.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // SettingEntity, ConfigEntity, SessionEntity, NetMessage, SearchHistory, AccountEntity and
        // ParentMsg each consist of a single autoincrement id column, so their rows carry nothing
        // but the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ContactOrg is keyed on the text orgId. Besides the key, userCount is its only NOT NULL
        // column, so inserts must supply it, while the other columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactOrg` (`orgId` TEXT NOT NULL, `orgName` TEXT, `parentOrgId` TEXT, `orgType` TEXT, `orgTypeName` TEXT, `userType` TEXT, `userTypeName` TEXT, `userCount` INTEGER NOT NULL, `dataVersion` TEXT, PRIMARY KEY(`orgId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // ContactStudent is keyed on the text username; realNameStr, pinyin and orgId may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactStudent` (`username` TEXT NOT NULL, `realNameStr` TEXT, `pinyin` TEXT, `orgId` TEXT, PRIMARY KEY(`username`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // IMConversation is keyed on conversation_id, and sendState and tiem_stamp are NOT NULL.
        // The column name tiem_stamp must be spelled identically here and in the validation below,
        // or opening an existing file fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IMConversation` (`conversation_id` TEXT NOT NULL, `sendState` INTEGER NOT NULL, `sender_id` TEXT, `sender_phone` TEXT, `sender_realName` TEXT, `text` TEXT, `tiem_stamp` INTEGER NOT NULL, PRIMARY KEY(`conversation_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NetMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The table name messageentity is lower case and holds full message rows keyed by msg_id,
        // while NetMessage above holds only an id. Validation reports this table under the entity
        // class InteractMessage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messageentity` (`msg_id` TEXT NOT NULL, `msg_type` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `extra_data` TEXT, `url` TEXT, `send_at` TEXT, `read` TEXT, PRIMARY KEY(`msg_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ParentMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps room_master_table at one row, so re-running this
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ef6dcc32bb294966c1e2362cbb59b0d')");
      }

      // Used on a destructive migration. It drops the entity tables by the same names used in
      // createAllTables and then notifies each registered callback through onDestructiveMigration.
      // mCallbacks is null when no callbacks were added, hence the check.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `SettingEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactOrg`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactStudent`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `IMConversation`");
        _db.execSQL("DROP TABLE IF EXISTS `NetMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `messageentity`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ParentMsg`");
        if (mCallbacks != null) {
          // Caches the size and walks the list by index, so callbacks are told in registration
          // order.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to the callbacks; no rows are
      // seeded here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Stores the connection in mDatabase first and then initialises the invalidation tracker on
      // it, so change tracking is set up on this connection before any callback's onOpen runs and
      // possibly queries.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step runs, calls DBUtil.dropFtsSyncTriggers on the database;
      // onPostMigrate below does nothing afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables one by one. For each it builds the expected TableInfo with no foreign
      // keys or indices, reads the actual table with TableInfo.read and compares them. On a
      // mismatch it returns a failed result that names the table and its entity class and prints
      // the expected and found descriptions.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSettingEntity = new HashMap<String, TableInfo.Column>(1);
        // The Column arguments are the name, the SQL type, the not-null flag, the primary-key
        // position (1 for the sole key column, 0 for the others), no default value and the
        // creation source.
        _columnsSettingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingEntity = new TableInfo("SettingEntity", _columnsSettingEntity, _foreignKeysSettingEntity, _indicesSettingEntity);
        final TableInfo _existingSettingEntity = TableInfo.read(_db, "SettingEntity");
        // Returns at the first mismatch, so a failure report names one table even when several
        // differ.
        if (!_infoSettingEntity.equals(_existingSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SettingEntity(com.valrivel.lib_base.db.entity.SettingEntity).\n"
                  + " Expected:\n" + _infoSettingEntity + "\n"
                  + " Found:\n" + _existingSettingEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsContactOrg = new HashMap<String, TableInfo.Column>(9);
        _columnsContactOrg.put("orgId", new TableInfo.Column("orgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("orgName", new TableInfo.Column("orgName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("parentOrgId", new TableInfo.Column("parentOrgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("orgType", new TableInfo.Column("orgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("orgTypeName", new TableInfo.Column("orgTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("userType", new TableInfo.Column("userType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("userTypeName", new TableInfo.Column("userTypeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // userCount is expected to be NOT NULL, matching the create statement; a difference in
        // nullability alone is enough to fail validation.
        _columnsContactOrg.put("userCount", new TableInfo.Column("userCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactOrg.put("dataVersion", new TableInfo.Column("dataVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactOrg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactOrg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactOrg = new TableInfo("ContactOrg", _columnsContactOrg, _foreignKeysContactOrg, _indicesContactOrg);
        final TableInfo _existingContactOrg = TableInfo.read(_db, "ContactOrg");
        if (!_infoContactOrg.equals(_existingContactOrg)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactOrg(com.valrivel.lib_base.db.entity.ContactOrg).\n"
                  + " Expected:\n" + _infoContactOrg + "\n"
                  + " Found:\n" + _existingContactOrg);
        }
        final HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        final TableInfo _existingConfigEntity = TableInfo.read(_db, "ConfigEntity");
        if (!_infoConfigEntity.equals(_existingConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigEntity(com.valrivel.lib_base.db.entity.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsContactStudent = new HashMap<String, TableInfo.Column>(4);
        _columnsContactStudent.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactStudent.put("realNameStr", new TableInfo.Column("realNameStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactStudent.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactStudent.put("orgId", new TableInfo.Column("orgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactStudent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactStudent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactStudent = new TableInfo("ContactStudent", _columnsContactStudent, _foreignKeysContactStudent, _indicesContactStudent);
        final TableInfo _existingContactStudent = TableInfo.read(_db, "ContactStudent");
        if (!_infoContactStudent.equals(_existingContactStudent)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactStudent(com.valrivel.lib_base.db.entity.ContactStudent).\n"
                  + " Expected:\n" + _infoContactStudent + "\n"
                  + " Found:\n" + _existingContactStudent);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsSessionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionEntity = new TableInfo("SessionEntity", _columnsSessionEntity, _foreignKeysSessionEntity, _indicesSessionEntity);
        final TableInfo _existingSessionEntity = TableInfo.read(_db, "SessionEntity");
        if (!_infoSessionEntity.equals(_existingSessionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionEntity(com.valrivel.lib_base.db.entity.SessionEntity).\n"
                  + " Expected:\n" + _infoSessionEntity + "\n"
                  + " Found:\n" + _existingSessionEntity);
        }
        // The IMConversation table is checked under local names taken from its entity class,
        // CacheEntity, which the failure message below also names.
        final HashMap<String, TableInfo.Column> _columnsCacheEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsCacheEntity.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntity.put("sendState", new TableInfo.Column("sendState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntity.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntity.put("sender_phone", new TableInfo.Column("sender_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntity.put("sender_realName", new TableInfo.Column("sender_realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCacheEntity.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // tiem_stamp must match the create statement exactly, because the expected and found
        // column sets are compared by name.
        _columnsCacheEntity.put("tiem_stamp", new TableInfo.Column("tiem_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheEntity = new TableInfo("IMConversation", _columnsCacheEntity, _foreignKeysCacheEntity, _indicesCacheEntity);
        final TableInfo _existingCacheEntity = TableInfo.read(_db, "IMConversation");
        if (!_infoCacheEntity.equals(_existingCacheEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "IMConversation(com.valrivel.lib_base.db.entity.CacheEntity).\n"
                  + " Expected:\n" + _infoCacheEntity + "\n"
                  + " Found:\n" + _existingCacheEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsMessageEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageEntity = new TableInfo("NetMessage", _columnsMessageEntity, _foreignKeysMessageEntity, _indicesMessageEntity);
        final TableInfo _existingMessageEntity = TableInfo.read(_db, "NetMessage");
        if (!_infoMessageEntity.equals(_existingMessageEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NetMessage(com.valrivel.lib_base.db.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoMessageEntity + "\n"
                  + " Found:\n" + _existingMessageEntity);
        }
        // messageentity is checked under names taken from its entity class, InteractMessage;
        // msg_type is its only NOT NULL column besides the msg_id key.
        final HashMap<String, TableInfo.Column> _columnsInteractMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsInteractMessage.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("send_at", new TableInfo.Column("send_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteractMessage.put("read", new TableInfo.Column("read", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteractMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteractMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteractMessage = new TableInfo("messageentity", _columnsInteractMessage, _foreignKeysInteractMessage, _indicesInteractMessage);
        // Reads the live schema of messageentity; if the table is missing, the read description
        // differs from the expected one and validation fails here.
        final TableInfo _existingInteractMessage = TableInfo.read(_db, "messageentity");
        if (!_infoInteractMessage.equals(_existingInteractMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "messageentity(com.valrivel.lib_base.db.entity.InteractMessage).\n"
                  + " Expected:\n" + _infoInteractMessage + "\n"
                  + " Found:\n" + _existingInteractMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(1);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "SearchHistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.valrivel.lib_base.db.entity.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsAccountEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsAccountEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccountEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountEntity = new TableInfo("AccountEntity", _columnsAccountEntity, _foreignKeysAccountEntity, _indicesAccountEntity);
        final TableInfo _existingAccountEntity = TableInfo.read(_db, "AccountEntity");
        if (!_infoAccountEntity.equals(_existingAccountEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountEntity(com.valrivel.lib_base.db.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccountEntity + "\n"
                  + " Found:\n" + _existingAccountEntity);
        }
        // ParentMsg is the last table checked, and like the other id-only tables it expects a
        // single INTEGER primary-key column.
        final HashMap<String, TableInfo.Column> _columnsParentMsg = new HashMap<String, TableInfo.Column>(1);
        _columnsParentMsg.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParentMsg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParentMsg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParentMsg = new TableInfo("ParentMsg", _columnsParentMsg, _foreignKeysParentMsg, _indicesParentMsg);
        final TableInfo _existingParentMsg = TableInfo.read(_db, "ParentMsg");
        if (!_infoParentMsg.equals(_existingParentMsg)) {
          return new RoomOpenHelper.ValidationResult(false, "ParentMsg(com.valrivel.lib_base.db.entity.ParentMsg).\n"
                  + " Expected:\n" + _infoParentMsg + "\n"
                  + " Found:\n" + _existingParentMsg);
        }
        // Reached only after all eleven tables matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7ef6dcc32bb294966c1e2362cbb59b0d", "baea8db5d4ac24366ef91d0584190e0e");
    // Combines the context and file name from Room's configuration with the callback above; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from Room's configuration, so the concrete SQLite helper is chosen there,
    // not in this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes observers can watch. The shadow-table and view maps are empty
  // because this schema declares no FTS tables or views, and a table left out of the list never
  // notifies observers.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SettingEntity","ContactOrg","ConfigEntity","ContactStudent","SessionEntity","IMConversation","NetMessage","messageentity","SearchHistory","AccountEntity","ParentMsg");
  }

  // Deletes all rows of the listed tables inside one transaction, then checkpoints the write-ahead
  // log and vacuums to shrink the file. assertNotMainThread throws on the main thread unless
  // main-thread queries were allowed when the database was built.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SettingEntity`");
      _db.execSQL("DELETE FROM `ContactOrg`");
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `ContactStudent`");
      _db.execSQL("DELETE FROM `SessionEntity`");
      _db.execSQL("DELETE FROM `IMConversation`");
      _db.execSQL("DELETE FROM `NetMessage`");
      _db.execSQL("DELETE FROM `messageentity`");
      _db.execSQL("DELETE FROM `SearchHistory`");
      _db.execSQL("DELETE FROM `AccountEntity`");
      _db.execSQL("DELETE FROM `ParentMsg`");
      // Without this call, endTransaction in the finally block rolls back, so an exception from
      // any DELETE leaves every table as it was.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked lazy initialisation. The unlocked read returns an existing DAO without
  // locking; otherwise the lock on this instance is taken and the field is read again, so two
  // racing threads build only one UserDaoImpl.
  @Override
  public UserDao getSettingDao() {
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops a thread that waited on the lock from
        // replacing a DAO the first thread has just built.
        if(_settingDao == null) {
          _settingDao = new UserDaoImpl(this);
        }
        return _settingDao;
      }
    }
  }

  // Same pattern as getSettingDao; returns the ContactOrgDao, built as OrgDaoImpl on first use.
  @Override
  public ContactOrgDao getDeviceDao() {
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new OrgDaoImpl(this);
        }
        return _deviceDao;
      }
    }
  }

  // Same pattern; returns the ChatSingleDao, built as ChatSingleDaoImpl on first use.
  @Override
  public ChatSingleDao getSessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new ChatSingleDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  // Same pattern; returns the StudentDao, built as StudentDaoImpl on first use.
  @Override
  public StudentDao getLogDao() {
    if (_logDao != null) {
      return _logDao;
    } else {
      synchronized(this) {
        if(_logDao == null) {
          _logDao = new StudentDaoImpl(this);
        }
        return _logDao;
      }
    }
  }

  // Same pattern; returns the ConfigDao, built as ConfigDaoImpl on first use.
  @Override
  public ConfigDao getConfigDao() {
    if (_configDao != null) {
      return _configDao;
    } else {
      synchronized(this) {
        if(_configDao == null) {
          _configDao = new ConfigDaoImpl(this);
        }
        return _configDao;
      }
    }
  }

  // Same pattern; returns the CacheDao, whose implementation is ConversationDaoImpl.
  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new ConversationDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

  // Same pattern; returns the MessageDao, built as MessageDaoImpl and kept in _taskDao.
  @Override
  public MessageDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new MessageDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  // Same pattern; returns the MessageDao2, built as MessageDao2Impl and kept in _messageDao.
  @Override
  public MessageDao2 getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao2Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Same pattern; returns the ParentMsgDao, built as ParentMsgDaoImpl and kept in _recordDao.
  @Override
  public ParentMsgDao getRecordDao() {
    if (_recordDao != null) {
      return _recordDao;
    } else {
      synchronized(this) {
        if(_recordDao == null) {
          _recordDao = new ParentMsgDaoImpl(this);
        }
        return _recordDao;
      }
    }
  }

  // Same pattern; returns the SearchHistoryDao, built as SearchHistoryDaoImpl and kept in
  // _stateDao.
  @Override
  public SearchHistoryDao getStateDao() {
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new SearchHistoryDaoImpl(this);
        }
        return _stateDao;
      }
    }
  }

  // Same pattern; returns the BusinessPopDao, built as BusinessPopDaoImpl and kept in _accountDao.
  @Override
  public BusinessPopDao getAccountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new BusinessPopDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }
}
