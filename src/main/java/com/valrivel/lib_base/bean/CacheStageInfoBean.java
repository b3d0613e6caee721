package com.valrivel.lib_base.bean;

import android.text.TextUtils;

import net.renvotor.SerializableBase;

/**
 * The stage, grade and term the user chose, as the server keeps it.
 */
public class CacheStageInfoBean extends SerializableBase {
    /**
     * 学段编码
     */
    public String stageCode;
    /**
     * 学段名称
     */
    public String stageName;
    /**
     * 年级编码
     */
    public String gradeCode;
    /**
     * 年级名称
     */
    public String gradeName;
    /**
     * 学期编码
     */
    public String termCode;
    /**
     * 学期名称
     */
    public String termName;
    /**
     * 学制，如 "63"、"54"
     */
    public String eduYears;

    public String getStageCode() {
        return stageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getTermCode() {
        return termCode;
    }

    public String getTermName() {
        return termName;
    }

    public String getEduYears() {
        return eduYears;
    }

    /**
     * A choice is usable only with both a grade and a stage code.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(gradeCode) && !TextUtils.isEmpty(stageCode);
    }
}
