package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of ConfigDao, the DAO behind UxinDatabase.getConfigDao(); it declares no query yet.
 */
public final class ConfigDaoImpl implements ConfigDao {
  public final RoomDatabase __db;

  public ConfigDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
