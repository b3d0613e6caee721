/*
 * Keeps the permitsell, memberLevels and currentMemberLevel fields that CacheUserInfo also has,
 * plus a list of course id strings, each with a plain getter and setter. The list setters keep the
 * caller's reference rather than a copy, and permitsell reads 0 until set.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户vip信息，存缓存
 */
public class CacheUserVipInfo implements Serializable {

    public int permitsell;
    public String memberLevels;
    public List<PdGrantResultV3.Data.StageMemberLevelsBean> currentMemberLevel;
    public List<String> courseIds;

    public List<String> getCourseIds() {
        return courseIds;
    }

    public List<PdGrantResultV3.Data.StageMemberLevelsBean> getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public String getMemberLevels() {
        return memberLevels;
    }

    public int getPermitsell() {
        return permitsell;
    }

    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }

    public void setCurrentMemberLevel(List<PdGrantResultV3.Data.StageMemberLevelsBean> currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public void setMemberLevels(String memberLevels) {
        this.memberLevels = memberLevels;
    }

    public void setPermitsell(int permitsell) {
        this.permitsell = permitsell;
    }
}
