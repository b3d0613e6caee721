/*
 * Describes one entry in a stage, grade and term picker. It carries names and codes for the stage,
 * the grade and the term, plus an education-years string, and it reports its itemType so a
 * multi-type adapter can tell stage rows from grade rows. getDisplayString builds a label from
 * these fields: the stage name alone for stage code "0003", otherwise the grade and the term
 * joined by "·", with the term defaulting to 上学期 when it is unset.
 */
package com.solrino.module_main.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Description:  学段切换
 */
public class StageSwitchItem implements MultiItemEntity {

    /**
     * levelType and itemType are separate values. levelType uses LEVEL_GRAGE and LEVEL_TERM (0 and
     * 1), while itemType uses TYPE_STAGE and TYPE_GRAGE (1 and 2).
     */
    public static final int LEVEL_GRAGE = 0;
    public static final int LEVEL_TERM = 1; //学期
    public int levelType;

    /**
     * itemType defaults to 0, which matches neither TYPE_STAGE nor TYPE_GRAGE, so set it before
     * handing the item to an adapter.
     */
    public int itemType;
    public static final int TYPE_STAGE = 1;
    public static final int TYPE_GRAGE = 2;

    public String stageName; //  学段名称
    public String stageCode;
    public String gradeName; // 年级名称
    public String gradeCode;

    public String termName;    //上/下   学期
    public String termCode;


    public String eduYears; //  年级年份


    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }



    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }



    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }



    public String getEduYears() {
        return eduYears;
    }

    public void setEduYears(String eduYears) {
        this.eduYears = eduYears;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDisplayString() {
        // 高中只显示学段，其余显示 年级·学期
        StringBuilder sb = new StringBuilder();
        // A null or empty termName falls back to 上学期. Example: gradeName 七年级 with no term gives
        // 七年级·上学期. StringBuilder appends a null gradeName as the text "null".
        String term = TextUtils.isEmpty(getTermName()) ? "上学期" : getTermName();
        // Example: with stageCode "0003" and stageName 高中, the label is just 高中, and the grade and
        // term are ignored.
        if (isSeniorStage()) {
            sb.append(stageName);
        } else {
            sb.append(gradeName);
            sb.append("·");
            sb.append(term);
        }

        return sb.toString();
    }


    /**
     * Only the exact string "0003" matches. Calling equals on the literal means a null stageCode
     * returns false instead of throwing.
     */
    public boolean isSeniorStage() {
        return "0003".equals(stageCode);
    }
}
