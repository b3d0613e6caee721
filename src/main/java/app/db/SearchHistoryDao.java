package app.db;

import androidx.room.Dao;

/**
 * The DAO behind UxinDatabase.getStateDao(). No code queries through it yet, so it declares no
 * query.
 */
@Dao
public interface SearchHistoryDao {
}
