/*
 * Serializable selection of grade, stage and term that applies fallbacks on read: grade and stage
 * codes never come back null, and the term code and name fall back to defaults when missing, empty
 * or the literal text null. hasStageGradeCode relies on the non-null getters to check that both
 * codes are present.
 */
package com.valrivel.lib_component.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SelectStageInfo implements Serializable {

    public String gradeCode;
    public String gradeName;
    public String stageCode;
    public String stageName;
    public String termCode;
    public String termName;
    public String eduYears;

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getEduYears() {
        return eduYears;
    }

    public void setEduYears(String eduYears) {
        this.eduYears = eduYears;
    }

    public String getGradeCode() {
        return gradeCode == null ? "" : gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getStageCode() {
        return stageCode == null ? "" : stageCode;
    }

    public String getStageName() {
        return stageName;
    }

    /**
     * For example, a termCode of null, "" or "null" yields "0001".
     */
    public String getTermCode() {
        if (isNull(termCode)) return "0001";
        return termCode;
    }

    public String getTermName() {
        // The fallback reads the raw termCode, not getTermCode. With termCode null, the check
        // against "0002" fails, so the result is the same label the default "0001" would get.
        if (isNull(termName)) return getTermNameByCode(termCode);
        return termName;
    }



    private String getTermNameByCode(String code) {
        if ("0002".equals(code)) return "下学期";
        return "上学期";
    }


    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    /**
     * Treats the literal text null the same as a real null, so that text is never returned as a
     * term code or name.
     */
    private boolean isNull(String param) {
        return param == null || TextUtils.isEmpty(param) || "null".equals(param);
    }

    public boolean hasStageGradeCode(){
        return !TextUtils.isEmpty(getStageCode()) && !TextUtils.isEmpty(getGradeCode());
    }
}
