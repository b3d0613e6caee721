/**
 * Stand-in for WCDB's Room factory (com.tencent.wcdb.room.db.WCDBOpenHelperFactory; the served
 * WCDB is native only). The app only builds one (passphrase, write-ahead logging, background
 * checkpointing) and logs its hash code; it never hands it to Room, whose databases use the
 * framework SQLite. So the builder methods keep nothing and return this.
 */
package com.tencent.wcdb.room.db;

public class WCDBOpenHelperFactory {
    public WCDBOpenHelperFactory passphrase(byte[] passphrase) {
        return this;
    }

    public WCDBOpenHelperFactory writeAheadLoggingEnabled(boolean enabled) {
        return this;
    }

    public WCDBOpenHelperFactory asyncCheckpointEnabled(boolean enabled) {
        return this;
    }
}
