package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of MessageDao2, the DAO behind UxinDatabase.getMessageDao(); it declares no query yet.
 */
public final class MessageDao2Impl implements MessageDao2 {
  public final RoomDatabase __db;

  public MessageDao2Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
