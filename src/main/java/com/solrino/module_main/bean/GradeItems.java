/*
 * Plain holder for one stage: its code, name and school-system years as strings, plus the grades
 * the picker draws in that stage's grid.
 */
package com.solrino.module_main.bean;

import java.util.List;

import net.renvotor.SerializableBase;

/**
 * A stage with its grades, for one school system (eduYears).
 */
public class GradeItems extends SerializableBase {
    public String stageCode;
    public String stageName;
    public String eduYears;
    public List<GradeList> gradeList;

    public String getStageCode() {
        return stageCode;
    }

    public String getStageName() {
        return stageName;
    }

    public String getEduYears() {
        return eduYears;
    }

    public List<GradeList> getGradeList() {
        return gradeList;
    }
}
