package app.db;

import androidx.room.RoomDatabase;

/**
 * Implementation of ParentMsgDao, the DAO behind UxinDatabase.getRecordDao(); it declares no query yet.
 */
public final class ParentMsgDaoImpl implements ParentMsgDao {
  public final RoomDatabase __db;

  public ParentMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }
}
