/*
 * Carries a student's phone, school, class, grade and study-stage details as public string fields
 * with read-only getters. Values are set directly on the fields, since no setters exist.
 */
package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * School and class details of a student.
 */
public class StudentDetailInfo extends SerializableBase {
    public String phone;
    /**
     * Ids and codes (schoolId, classId, gradeCode, studyStageCode) sit beside their display names
     * as separate strings, and nothing here ties a code to its name.
     */
    public String schoolId;
    public String schoolName;
    public String classId;
    public String className;
    public String gradeCode;
    public String gradeName;
    public String studyStageCode;

    public String getPhone() {
        return phone;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getStudyStageCode() {
        return studyStageCode;
    }
}
