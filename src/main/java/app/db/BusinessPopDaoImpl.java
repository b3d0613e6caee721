package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of BusinessPopDao, the DAO behind UxinDatabase.getAccountDao(); it declares no query yet.
 */
public final class BusinessPopDaoImpl implements BusinessPopDao {
  public final RoomDatabase __db;

  public BusinessPopDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
