/*
 * Holds one grade's code and name plus a mutable selected flag, which the grade picker's adapter
 * draws as the view's selected state.
 */
package com.solrino.module_main.bean;

import net.renvotor.SerializableBase;

/**
 * A grade of a stage; selected marks the one the user picked.
 */
public class GradeList extends SerializableBase {
    public String gradeCode;
    public String gradeName;
    public boolean selected;

    public GradeList(String gradeCode, String gradeName, boolean selected) {
        this.gradeCode = gradeCode;
        this.gradeName = gradeName;
        this.selected = selected;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    /**
     * The only setter; the adapter reads the flag on its next bind, so the list must be refreshed
     * for the change to show.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
