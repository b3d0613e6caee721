/*
 * Holds a user record as 26 public fields, each with a plain getter and setter that read and write
 * the same storage. The accessors do no checking or conversion. The record mixes token strings,
 * names, school, grade, class and area identifiers, two flags, and the permitsell, memberLevels
 * and currentMemberLevel trio that CacheUserVipInfo also holds. Its member-level list uses
 * StageMemberLevelsBean from PdGrantResultV3.Data, and toString renders every field as text.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

public class CacheUserInfo implements Serializable {
    public String accessToken;
    public String refreshToken;
    public String userType;
    public String realName;
    public String orgId;
    public String areaId;
    public String userName;
    public String parentAccount;
    public String token_type;
    public String clientLoginTime;
    public String phone;
    public String schoolName;
    public String schoolId;
    public String gradeCode;
    public String gradeName;
    public String classInfo;
    public String classId;
    public String bizUserName;
    public String bizRealName;
    public String bizUsertype;
    public String studyStageCode;
    /**
     * Both boolean fields start with "is", so their accessors are isExpired()/setExpired() and
     * isRefreshTokenExpired()/setRefreshTokenExpired(). Tools that go through bean accessors see
     * properties named expired and refreshTokenExpired, while tools that read fields directly see
     * the is-prefixed names.
     */
    public boolean isExpired;
    public boolean isRefreshTokenExpired;
    /**
     * An int, so an object that never had it set reads 0 rather than null, unlike the String
     * fields around it.
     */
    public int permitsell;
    public String memberLevels;
    /**
     * Elements are instances of an inner class of PdGrantResultV3.Data. The setter stores the
     * caller's list reference as is, so later changes to that list show up here.
     */
    public List<PdGrantResultV3.Data.StageMemberLevelsBean> currentMemberLevel;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getBizRealName() {
        return bizRealName;
    }

    public String getBizUserName() {
        return bizUserName;
    }

    public String getBizUsertype() {
        return bizUsertype;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassInfo() {
        return classInfo;
    }

    /**
     * Kept as text; nothing in this class parses it or compares it with a clock.
     */
    public String getClientLoginTime() {
        return clientLoginTime;
    }

    public List<PdGrantResultV3.Data.StageMemberLevelsBean> getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getMemberLevels() {
        return memberLevels;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    public int getPermitsell() {
        return permitsell;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudyStageCode() {
        return studyStageCode;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Only reports the stored flag; it changes only through setExpired or a direct field write,
     * never from clientLoginTime or the current time.
     */
    public boolean isExpired() {
        return isExpired;
    }

    public boolean isRefreshTokenExpired() {
        return isRefreshTokenExpired;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setBizRealName(String bizRealName) {
        this.bizRealName = bizRealName;
    }

    public void setBizUserName(String bizUserName) {
        this.bizUserName = bizUserName;
    }

    public void setBizUsertype(String bizUsertype) {
        this.bizUsertype = bizUsertype;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassInfo(String classInfo) {
        this.classInfo = classInfo;
    }

    public void setClientLoginTime(String clientLoginTime) {
        this.clientLoginTime = clientLoginTime;
    }

    public void setCurrentMemberLevel(List<PdGrantResultV3.Data.StageMemberLevelsBean> currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setMemberLevels(String memberLevels) {
        this.memberLevels = memberLevels;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public void setPermitsell(int permitsell) {
        this.permitsell = permitsell;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpired(boolean refreshTokenExpired) {
        isRefreshTokenExpired = refreshTokenExpired;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudyStageCode(String studyStageCode) {
        this.studyStageCode = studyStageCode;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Builds CacheUserInfo{accessToken='…', …}, with String fields wrapped in single quotes, so a
     * null prints as 'null'. The booleans, the int and the list are appended bare, and the list
     * prints through List.toString and each element's own toString, e.g.
     * currentMemberLevel=[StageMemberLevelsBean{stageCode='S1', memberLevels=[L1]}]. Fields follow
     * declaration order except isExpired, which comes right after areaId.
     */
    @Override
    public String toString() {
        return "CacheUserInfo{" +
                "accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", userType='" + userType + '\'' +
                ", realName='" + realName + '\'' +
                ", orgId='" + orgId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", isExpired=" + isExpired +
                ", userName='" + userName + '\'' +
                ", parentAccount='" + parentAccount + '\'' +
                ", token_type='" + token_type + '\'' +
                ", clientLoginTime='" + clientLoginTime + '\'' +
                ", phone='" + phone + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", gradeCode='" + gradeCode + '\'' +
                ", gradeName='" + gradeName + '\'' +
                ", classInfo='" + classInfo + '\'' +
                ", classId='" + classId + '\'' +
                ", bizUserName='" + bizUserName + '\'' +
                ", bizRealName='" + bizRealName + '\'' +
                ", bizUsertype='" + bizUsertype + '\'' +
                ", studyStageCode='" + studyStageCode + '\'' +
                ", isRefreshTokenExpired=" + isRefreshTokenExpired +
                ", permitsell=" + permitsell +
                ", memberLevels='" + memberLevels + '\'' +
                ", currentMemberLevel=" + currentMemberLevel +
                '}';
    }
}
