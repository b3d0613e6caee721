/*
 * Maps StaticEvent objects to the five-column StaticEvent table for the StaticEventDao interface.
 * The constructor prepares insert, delete and update adapters plus a shared clear-all statement
 * against one RoomDatabase. Write methods wrap their adapter in a transaction, so each call
 * commits as one unit. Read methods turn a pooled query's cursor into new StaticEvent objects and
 * release both in finally blocks.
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

import com.valrivel.lib_base.db.entity.StaticEvent;

public final class StaticEventDaoImpl implements StaticEventDao {

    public final RoomDatabase db;

    public final EntityInsertionAdapter<StaticEvent> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<StaticEvent> deletionAdapter;

    public final EntityDeletionOrUpdateAdapter<StaticEvent> updateAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public StaticEventDaoImpl(RoomDatabase database) {
        this.db = database;
        // INSERT OR ABORT throws on a duplicate nonzero static_id; insertStaticEvents then skips
        // setTransactionSuccessful, so the whole batch rolls back.
        this.insertionAdapter = new EntityInsertionAdapter<StaticEvent>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite assign the id when it is still 0
                return "INSERT OR ABORT INTO `StaticEvent` (`static_id`,`uid`,`eid`,`time`,`ex`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticEvent value) {
                // Example: a static_id of 0 is stored as a new key, while a static_id of 12 is
                // kept as 12.
                stmt.bindLong(1, value.getStaticId());
                // All four text fields may be null and are bound as SQL NULL when they are; time
                // is a String here and is stored as text, not as a number.
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getEid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEid());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTime());
                }
                if (value.getEx() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEx());
                }
            }
        };
        // Matches rows by static_id only; an id with no row deletes nothing and raises no error.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StaticEvent>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `StaticEvent` WHERE `static_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticEvent value) {
                stmt.bindLong(1, value.getStaticId());
            }
        };
        // Rewrites uid, eid, time and ex of the row whose static_id matches the object's; an
        // unknown id changes no row.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StaticEvent>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `StaticEvent` SET `static_id` = ?,`uid` = ?,`eid` = ?,`time` = ?,`ex` = ? WHERE `static_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, StaticEvent value) {
                // Positions 1 to 5 mirror the insert binding and position 6 is the WHERE key, so a
                // new column shifts that last index.
                stmt.bindLong(1, value.getStaticId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getEid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEid());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTime());
                }
                if (value.getEx() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEx());
                }
                // key for the WHERE clause
                stmt.bindLong(6, value.getStaticId());
            }
        };
        // Has no parameters; deleteAll acquires it, runs it once and releases it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from staticevent";
            }
        };
    }

    /**
     * The INSERT is bound and run once per event; a failure at any event rolls back every earlier
     * event in the same call.
     */
    @Override
    public void insertStaticEvents(StaticEvent... statics) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(statics);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * One transaction covers all deletes, so a thrown error undoes the deletes already made in
     * this call.
     */
    @Override
    public void deleteStaticEvents(StaticEvent... statics) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(statics);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * Reads the whole table in ascending static_id order; an empty table gives an empty list.
     */
    @Override
    public List<StaticEvent> getAllStaticEvents() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from staticevent order by static_id asc", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, sql, false, null);
        try {
            // Indexes are looked up by name once; a missing column throws before any row is read.
            final int staticIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "static_id");
            final int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int eidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eid");
            final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int exIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ex");
            final List<StaticEvent> staticEvents = new ArrayList<StaticEvent>(cursor.getCount());
            while (cursor.moveToNext()) {
                final StaticEvent item = new StaticEvent();
                item.setStaticId(cursor.getLong(staticIdIndex));
                item.setUid(cursor.getString(uidIndex));
                item.setEid(cursor.getString(eidIndex));
                // time comes back as text, the same form it was bound in.
                item.setTime(cursor.getString(timeIndex));
                item.setEx(cursor.getString(exIndex));
                staticEvents.add(item);
            }
            return staticEvents;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    /**
     * Like getAllStaticEvents but capped at the 100 rows with the lowest static_id; paired with
     * deleteStaticEventList, a caller can clear the table in chunks of 100.
     */
    @Override
    public List<StaticEvent> getStaticEventBatch() {
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("select * from staticevent order by static_id asc limit 100", 0);
        this.db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.db, sql, false, null);
        try {
            final int staticIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "static_id");
            final int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            final int eidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eid");
            final int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            final int exIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ex");
            final List<StaticEvent> staticEvents = new ArrayList<StaticEvent>(cursor.getCount());
            while (cursor.moveToNext()) {
                final StaticEvent item = new StaticEvent();
                item.setStaticId(cursor.getLong(staticIdIndex));
                item.setUid(cursor.getString(uidIndex));
                item.setEid(cursor.getString(eidIndex));
                item.setTime(cursor.getString(timeIndex));
                item.setEx(cursor.getString(exIndex));
                staticEvents.add(item);
            }
            return staticEvents;
        } finally {
            cursor.close();
            sql.release();
        }
    }

    /**
     * Uses the same delete adapter as deleteStaticEvents but takes a List; handleMultiple deletes
     * each element in turn within one transaction.
     */
    @Override
    public void deleteStaticEventList(List<StaticEvent> staticEvents) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(staticEvents);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * The statement is released after endTransaction, in finally, so it returns for reuse even
     * when the delete throws.
     */
    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllStatement.release(stmt);
        }
    }

    /**
     * Each event is matched by static_id; a repeated id in one call leaves the later object's
     * values in the row.
     */
    @Override
    public void updateStaticEvents(StaticEvent... statics) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(statics);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }

    }

    /**
     * count(*) gives exactly one row, so result becomes the table's row count, 0 when the table is
     * empty.
     */
    @Override
    public int countStaticEvents() {
        int result = 0;
        final RoomSQLiteQuery language = RoomSQLiteQuery.acquire("select count(*) from staticevent", 0);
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
