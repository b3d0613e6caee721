/*
 * Event object carrying up to four codes, built either from the subject code alone or from all
 * four at once; the fields are public and also reachable through plain accessors.
 */
package com.valrivel.lib_component.bean;

import com.valrivel.lib_base.bus.event.BaseEvent;

public class RefreshPageEvent implements BaseEvent {
    public String subjectCode;
    public String gradeCode;
    public String stageCode;
    public String bookId;

    /**
     * Leaves gradeCode, stageCode and bookId null, so receivers reading them get null; for example
     * new RefreshPageEvent("x") yields getBookId() == null.
     */
    public RefreshPageEvent(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public RefreshPageEvent(String subjectCode, String gradeCode, String stageCode, String bookId) {
        this.subjectCode = subjectCode;
        this.gradeCode = gradeCode;
        this.stageCode = stageCode;
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getStageCode() {
        return stageCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }
}
