package app.db;

import androidx.room.Dao;

/**
 * The DAO behind UxinDatabase.getSettingDao(). No code queries through it yet, so it declares no
 * query.
 */
@Dao
public interface UserDao {
}
