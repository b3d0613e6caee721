package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of UserDao, the DAO behind UxinDatabase.getSettingDao(); it declares no query yet.
 */
public final class UserDaoImpl implements UserDao {
  public final RoomDatabase __db;

  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
