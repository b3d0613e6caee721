/*
 * Room DAO for ContactOrg rows in the contactorg table: batch insert, update and delete of given
 * entities, clearing the table, lookup by orgId and three lists sorted by orgType.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.ContactOrg;

@Dao
public interface ContactOrgDao {
    @Insert
    void insert(ContactOrg... orgs);

    @Update
    void update(ContactOrg... orgs);

    @Delete
    void delete(ContactOrg... orgs);

    @Query("delete from contactorg")
    void deleteAll();

    /**
     * Null when no row has this orgId.
     */
    @Query("SELECT * FROM contactorg WHERE orgId =:orgID")
    ContactOrg findByOrgId(String orgID);

    @Query("select * from contactorg order by orgType asc")
    List<ContactOrg> getAllOrdered();

    /**
     * Sorting here orders nothing, as every returned row has orgType 1.
     */
    @Query("select * from contactorg where orgType==1 order by orgType asc")
    List<ContactOrg> getTypeOneOrgs();

    @Query("select * from contactorg where orgType!=1 order by orgType asc")
    List<ContactOrg> getNonTypeOneOrgs();
}
