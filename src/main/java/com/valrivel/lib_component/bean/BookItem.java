package com.valrivel.lib_component.bean;

/**
 * A textbook of the book picker: name and id from the course list, the cover (picUrl) from the
 * poster list, edition and elective type names and the section/grade/term/subject codes from its
 * tags; selected marks the chosen book.
 */
public class BookItem {
    public String name;
    public String bookId;
    public String picUrl;
    public String edition;
    public String electivetype;
    public String sectionCode;
    public String gradeCode;
    public String termCode;
    public String subjectCode;
    public boolean selected;

    public BookItem(String name, String bookId) {
        this.name = name;
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getElectivetype() {
        return electivetype;
    }

    public void setElectivetype(String electivetype) {
        this.electivetype = electivetype;
    }

    public String getSectionCode() {
        return sectionCode;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getTermCode() {
        return termCode;
    }

    public void setTermCode(String termCode) {
        this.termCode = termCode;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
