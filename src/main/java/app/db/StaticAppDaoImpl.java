/*
 * Maps StaticApp objects to rows of the StaticApp table through Room's adapter and query helpers.
 * It offers insert, update, delete, a full read, a first-100 read, clear-all and a count. The
 * constructor builds one insert adapter, one delete adapter, one update adapter and one shared
 * clear-all statement, all against the same RoomDatabase. Each write method runs its adapter
 * inside a transaction on that database, so a multi-row call commits together or not at all. Read
 * methods take a pooled query, walk its cursor into new StaticApp objects, and hand back the
 * cursor and the query in finally blocks.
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

import com.valrivel.lib_base.db.entity.StaticApp;

/**
 * Every method uses the db field, so all reads and writes here share the connections and
 * transaction state owned by the RoomDatabase passed in.
 */
public final class StaticAppDaoImpl implements StaticAppDao {

    /**
     * Source of connections and transactions; write methods call beginTransaction,
     * setTransactionSuccessful and endTransaction on it in that order.
     */
    public final RoomDatabase db;

    /**
     * Built once in the constructor; its INSERT is compiled on first use and then reused for each
     * row of later inserts.
     */
    public final EntityInsertionAdapter<StaticApp> insertionAdapter;

    /**
     * Deletes by static_id alone, so every other field of a passed object is ignored when a row is
     * removed.
     */
    public final EntityDeletionOrUpdateAdapter<StaticApp> deletionAdapter;

    /**
     * Rewrites every column of the row whose static_id equals the passed object's id.
     */
    public final EntityDeletionOrUpdateAdapter<StaticApp> updateAdapter;

    /**
     * Reusable clear-all statement; deleteAll must release it after each acquire so the next call
     * can take it again.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Only creates the adapter objects; none of their SQL is compiled or run until a method below
     * first uses them.
     */
    public StaticAppDaoImpl(RoomDatabase database) {
        this.db = database;
        // INSERT OR ABORT makes a duplicate static_id throw a constraint error instead of
        // replacing the row, and the transaction in insert then rolls back every row of that call.
        // Example: insert(a, b) where b reuses a's nonzero id leaves neither a nor b stored.
        this.insertionAdapter = new EntityInsertionAdapter<StaticApp>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite assign the id when it is still 0
                return "INSERT OR ABORT INTO `StaticApp` (`static_id`,`jti`,`clientId`,`username`,`startTime`,"
                        + "`endTime`,`onlineDuration`,`truename`,`usertype`,`areaId`,`orgId`,`classId`,`bizUsername`,`bizRealname`,`bizUsertype`,`upload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticApp value) {
                // Example of the nullif binding: a staticId of 0 goes in as NULL and gets a new
                // key, while a staticId of 7 is written as 7.
                stmt.bindLong(1, value.getStaticId());
                // A null string is bound as SQL NULL rather than as text; the same pattern repeats
                // for every String column below.
                if (value.getJti() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJti());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClientId());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                // Start time, end time and duration are bound with no null check, so the row
                // always gets a number for them.
                stmt.bindLong(5, value.getStartTime());
                stmt.bindLong(6, value.getEndTime());
                stmt.bindLong(7, value.getOnlineDuration());
                if (value.getTruename() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTruename());
                }
                if (value.getUsertype() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsertype());
                }
                if (value.getAreaId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAreaId());
                }
                if (value.getOrgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOrgId());
                }
                if (value.getClassId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClassId());
                }
                if (value.getBizUsername() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBizUsername());
                }
                if (value.getBizRealname() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBizRealname());
                }
                if (value.getBizUsertype() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBizUsertype());
                }
                // upload is bound as a long here but read back with getInt in the read methods.
                stmt.bindLong(16, value.getUpload());
            }
        };
        // Deleting an object whose static_id has no row matches nothing and raises no error.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StaticApp>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StaticApp` WHERE `static_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticApp value) {
                stmt.bindLong(1, value.getStaticId());
            }
        };
        // UPDATE OR ABORT also writes static_id back to itself. An object whose id matches no row
        // changes nothing, and a constraint failure aborts the statement and, through update's
        // transaction, the whole call.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StaticApp>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `StaticApp` SET `static_id` = ?,`jti` = ?,`clientId` = ?,`username` = ?,`startTime` = ?,"
                        + "`endTime` = ?,`onlineDuration` = ?,`truename` = ?,`usertype` = ?,`areaId` = ?,`orgId` = ?,`classId` = ?,`bizUsername` = ?,`bizRealname` = ?,`bizUsertype` = ?,`upload` = ? WHERE `static_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticApp value) {
                // Positions 1 to 16 follow the SET list in the same order as the insert binding.
                // Adding a column means changing the SQL and every index after it, including the
                // WHERE key at the end.
                stmt.bindLong(1, value.getStaticId());
                if (value.getJti() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getJti());
                }
                if (value.getClientId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getClientId());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUsername());
                }
                stmt.bindLong(5, value.getStartTime());
                stmt.bindLong(6, value.getEndTime());
                stmt.bindLong(7, value.getOnlineDuration());
                if (value.getTruename() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTruename());
                }
                if (value.getUsertype() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUsertype());
                }
                if (value.getAreaId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAreaId());
                }
                if (value.getOrgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOrgId());
                }
                if (value.getClassId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClassId());
                }
                if (value.getBizUsername() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getBizUsername());
                }
                if (value.getBizRealname() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getBizRealname());
                }
                if (value.getBizUsertype() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getBizUsertype());
                }
                stmt.bindLong(16, value.getUpload());
                // key for the WHERE clause
                stmt.bindLong(17, value.getStaticId());
            }
        };
        // Has no parameters, so deleteAll binds nothing before executing it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from staticapp";
            }
        };
    }

    /**
     * handleMultiple runs the delete once per object inside one transaction. If any run throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows already removed
     * in this call.
     */
    @Override
    public void delete(StaticApp... apps) {
        // Room check that throws if this blocking call is made from a suspending transaction's
        // context. It runs before beginTransaction, so nothing is left open when it fails.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(StaticApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Binds and executes the INSERT once per element; an empty array opens and commits a
            // transaction that changes nothing.
            this.insertionAdapter.insert(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * Loads the whole table into memory ordered by ascending static_id; an empty table yields an
     * empty list, not null.
     */
    @Override
    public List<StaticApp> getAllStatics() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from staticapp order by static_id asc", 0);
        this.db.assertNotSuspendingTransaction();
        // false means the cursor is used directly rather than copied first, so the finally block
        // below must close it.
        final Cursor cursor = DBUtil.query(this.db, sql, false, null);
        try {
            // Column indexes are looked up by name once, before the loop, and the lookup throws if
            // the result lacks any of these columns.
            final int staticIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "static_id");
            final int jtiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jti");
            final int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
            final int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int onlineDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineDuration");
            final int trueNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "truename");
            final int usertypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usertype");
            final int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaId");
            final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classId");
            final int bizUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizUsername");
            final int bizRealnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizRealname");
            final int bizUsertypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizUsertype");
            final int uploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload");
            // getCount sizes the list up front to the number of rows the cursor holds.
            final List<StaticApp> statics = new ArrayList<StaticApp>(cursor.getCount());
            while (cursor.moveToNext()) {
                final StaticApp item = new StaticApp();
                // getString returns null for a NULL column, while getLong and getInt give 0; the
                // insert binding never stores NULL in the numeric columns.
                item.setStaticId(cursor.getLong(staticIdIndex));
                item.setJti(cursor.getString(jtiIndex));
                item.setClientId(cursor.getString(clientIdIndex));
                item.setUsername(cursor.getString(usernameIndex));
                item.setStartTime(cursor.getLong(startTimeIndex));
                item.setEndTime(cursor.getLong(endTimeIndex));
                item.setOnlineDuration(cursor.getLong(onlineDurationIndex));
                item.setTruename(cursor.getString(trueNameIndex));
                item.setUsertype(cursor.getString(usertypeIndex));
                item.setAreaId(cursor.getString(areaIdIndex));
                item.setOrgId(cursor.getString(orgIdIndex));
                item.setClassId(cursor.getString(classIdIndex));
                item.setBizUsername(cursor.getString(bizUsernameIndex));
                item.setBizRealname(cursor.getString(bizRealnameIndex));
                item.setBizUsertype(cursor.getString(bizUsertypeIndex));
                item.setUpload(cursor.getInt(uploadIndex));
                statics.add(item);
            }
            return statics;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and the query
            // must not be used after release.
            cursor.close();
            sql.release();
        }
    }

    /**
     * Same mapping as getAllStatics, but LIMIT 100 caps the list at the 100 rows with the lowest
     * static_id. Example: with 250 rows it returns the first 100 by id and leaves the other 150,
     * so together with deleteList a caller can drain the table 100 rows at a time.
     */
    @Override
    public List<StaticApp> getFirst100Statics() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from staticapp order by static_id asc limit 100", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, sql, false, null);
        try {
            final int staticIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "static_id");
            final int jtiIndex = CursorUtil.getColumnIndexOrThrow(cursor, "jti");
            final int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
            final int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
            final int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
            final int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            final int onlineDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlineDuration");
            final int trueNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "truename");
            final int usertypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usertype");
            final int areaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "areaId");
            final int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
            final int classIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classId");
            final int bizUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizUsername");
            final int bizRealnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizRealname");
            final int bizUsertypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bizUsertype");
            final int uploadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upload");
            final List<StaticApp> statics = new ArrayList<StaticApp>(cursor.getCount());
            while (cursor.moveToNext()) {
                final StaticApp item = new StaticApp();
                item.setStaticId(cursor.getLong(staticIdIndex));
                item.setJti(cursor.getString(jtiIndex));
                item.setClientId(cursor.getString(clientIdIndex));
                item.setUsername(cursor.getString(usernameIndex));
                item.setStartTime(cursor.getLong(startTimeIndex));
                item.setEndTime(cursor.getLong(endTimeIndex));
                item.setOnlineDuration(cursor.getLong(onlineDurationIndex));
                item.setTruename(cursor.getString(trueNameIndex));
                item.setUsertype(cursor.getString(usertypeIndex));
                item.setAreaId(cursor.getString(areaIdIndex));
                item.setOrgId(cursor.getString(orgIdIndex));
                item.setClassId(cursor.getString(classIdIndex));
                item.setBizUsername(cursor.getString(bizUsernameIndex));
                item.setBizRealname(cursor.getString(bizRealnameIndex));
                item.setBizUsertype(cursor.getString(bizUsertypeIndex));
                item.setUpload(cursor.getInt(uploadIndex));
                statics.add(item);
            }
            return statics;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    /**
     * List form of delete, using the same adapter and the same all-or-nothing transaction; an
     * object whose id has no row is skipped silently.
     */
    @Override
    public void deleteList(List<StaticApp> apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * The shared statement is acquired before the transaction begins and released only after it
     * ends, in finally, so a failure in executeUpdateDelete still returns it for reuse.
     */
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            // Returns the number of rows removed, which this method discards.
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Each object is matched by static_id; if the same id appears twice in one call, the row keeps
     * the values of the later object.
     */
    @Override
    public void update(StaticApp... apps) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(apps);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * count(*) always yields one row, so moveToFirst succeeds and result becomes the table's row
     * count, 0 for an empty table.
     */
    @Override
    public int count2() {
        int result = 0;
        final RoomSQLiteQuery language = RoomSQLiteQuery.acquire("select count(*) from staticapp", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, language, false, null);
        try {
            if (cursor.moveToFirst()) {
                result = cursor.getInt(0);
            }
        } finally {
            cursor.close();
            language.release();
        }
        return result;
    }
}
