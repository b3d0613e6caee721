/*
 * Maps one contact-book organisation to a Room table named after the class. Each public field
 * becomes a column under its own name, since no @ColumnInfo here sets a name. The accessors only
 * read and write those fields, with no checks or conversion, so Room and callers may use either
 * the fields or the accessors.
 */
package com.valrivel.lib_base.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An organisation of the contact book (school, grade, class ...), one row per orgId.
 */
@Entity
public class ContactOrg {
    /**
     * 组织id
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo
    public String orgId;
    /**
     * 组织名称
     */
    @ColumnInfo
    public String orgName;
    /**
     * 上级组织id
     */
    @ColumnInfo
    public String parentOrgId;
    /**
     * 组织类型
     */
    @ColumnInfo
    public String orgType;
    /**
     * 组织类型名称
     */
    @ColumnInfo
    public String orgTypeName;
    /**
     * 用户类型
     */
    @ColumnInfo
    public String userType;
    /**
     * 用户类型名称
     */
    @ColumnInfo
    public String userTypeName;
    /**
     * 人数
     */
    @ColumnInfo
    public int userCount;
    /**
     * 数据版本
     */
    @ColumnInfo
    public String dataVersion;

    @NonNull
    public String getOrgId() {
        return orgId;
    }

    /**
     * orgId is the primary key and is marked non-null, so it must be set before the row is
     * inserted. Changing it on a loaded object points the object at another key rather than
     * renaming this row.
     */
    public void setOrgId(@NonNull String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentOrgId() {
        return parentOrgId;
    }

    /**
     * Kept as plain text; nothing here checks that it names an existing organisation row.
     */
    public void setParentOrgId(String parentOrgId) {
        this.parentOrgId = parentOrgId;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * A primitive int, so an organisation whose count was never set stores 0, not null.
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }
}
