/*
 * Declares Room queries and writes for the contactstudent table: lookups by username, by
 * realNameStr pattern and by orgId, plus batch insert, update and delete of ContactStudent
 * objects, and removal of every row.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import com.valrivel.lib_base.db.entity.ContactStudent;

/**
 * searchStudentsByRealName passes keyword straight to LIKE, so the caller adds any wildcards; for
 * example "%li%" matches names containing "li". getStudentByUsername returns null when no row
 * matches.
 */
@Dao
public interface StudentDao {
    /**
     * 查询所有学生
     */
    @Query("select * from contactstudent")
    List<ContactStudent> getAllStudents();

    /**
     * 根据username查找学生
     */
    @Query("SELECT * FROM contactstudent WHERE username =:username")
    ContactStudent getStudentByUsername(String username);

    /**
     * 根据realNameStr查找学生
     */
    @Query("SELECT * FROM contactstudent WHERE realNameStr like :keyword order by pinyin asc")
    List<ContactStudent> searchStudentsByRealName(String keyword);

    /**
     * 根据orgId查找学生
     */
    @Query("SELECT * FROM contactstudent WHERE orgId =:orgId order by pinyin asc")
    List<ContactStudent> getStudentsByOrgId(String orgId);

    /**
     * 插入学生
     */
    @Insert
    void insertStudents(ContactStudent... students);

    /**
     * 更新学生
     */
    @Update
    void updateStudents(ContactStudent... students);

    /**
     * 删除学生
     */
    @Delete
    void deleteStudents(ContactStudent... students);

    /**
     * 删除全部
     */
    @Query("delete from contactstudent")
    void deleteAll();
}
