/*
 * Declares Room operations for StaticSubjectProduct rows: varargs insert, update and delete, a
 * list delete, an ordered full read, clear-all and a count.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.StaticSubjectProduct;

@Dao
public interface StaticSubjectProductDao {
    @Insert
    public void insertStaticSubjectProducts(StaticSubjectProduct... products);

    @Update
    public void updateStaticSubjectProducts(StaticSubjectProduct... products);

    @Delete
    public void deleteStaticSubjectProducts(StaticSubjectProduct... products);

    @Delete
    public void deleteStaticSubjectProductList(List<StaticSubjectProduct> products);

    /**
     * Sorts by product_id ascending, unlike the StaticApp and StaticEvent reads, which sort by
     * static_id.
     */
    @Query("select * from StaticSubjectProduct order by product_id asc")
    public List<StaticSubjectProduct> getAllStaticSubjectProducts();

    /**
     * SQLite compares table names without regard to case, so staticSubjectProduct names the same
     * table as StaticSubjectProduct above.
     */
    @Query("delete from staticSubjectProduct")
    public void deleteAll();

    @Query("select count(*) from staticSubjectProduct")
    public int countStaticSubjectProducts();
}
