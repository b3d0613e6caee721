/*
 * Types the teacher-details reply by binding the generic base response to the nested Data. Data
 * holds the phone, the school name, summary strings of all classes and study stages taught, and a
 * list of ClassInfo rows. The summary strings and the list are separate fields, and nothing here
 * keeps them consistent with each other.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a teacher account, kept whole (code and data) as the server sends them.
 */
public class TeacherDetailInfo extends BaseUserResponse<TeacherDetailInfo.Data> {

    public static class Data implements Serializable {
        public String phone;
        public String schoolName;
        /**
         * 所教全部班级
         */
        public String allClassInfo;
        /**
         * 所教全部学段
         */
        public String allStudyStageCode;
        /**
         * Holds one ClassInfo per class taught. The list may be null when the reply omits it, and
         * getClassList returns it as is.
         */
        public List<ClassInfo> classList;

        public String getPhone() {
            return phone;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getAllClassInfo() {
            return allClassInfo;
        }

        public String getAllStudyStageCode() {
            return allStudyStageCode;
        }

        public List<ClassInfo> getClassList() {
            return classList;
        }

        /**
         * Identifies one taught class by its id and carries its class and grade names for display.
         */
        public static class ClassInfo implements Serializable {
            public String classId;
            public String className;
            public String gradeName;

            public String getClassId() {
                return classId;
            }

            public String getClassName() {
                return className;
            }

            public String getGradeName() {
                return gradeName;
            }
        }
    }
}
