package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of SearchHistoryDao, the DAO behind UxinDatabase.getStateDao(); it declares no query yet.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
