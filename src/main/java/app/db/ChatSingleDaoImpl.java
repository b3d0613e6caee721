package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of ChatSingleDao, the DAO behind UxinDatabase.getSessionDao(); it declares no query yet.
 */
public final class ChatSingleDaoImpl implements ChatSingleDao {
  public final RoomDatabase __db;

  public ChatSingleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
