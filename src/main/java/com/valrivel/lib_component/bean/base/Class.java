package com.valrivel.lib_component.bean.base;

import java.io.Serializable;

/**
 * One stage/grade pair of an option card entry ("classList" item). Serializable because template
 * pages are kept in VcmStorage.
 */
public class Class implements Serializable {
    public String stageCode;
    public String gradeCode;

    public String getStageCode() {
        return stageCode;
    }

    public String getGradeCode() {
        return gradeCode;
    }
}
