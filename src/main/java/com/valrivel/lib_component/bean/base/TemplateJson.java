package com.valrivel.lib_component.bean.base;

import java.io.Serializable;

/**
 * The page's "templateJson" settings; subjectCode is the subject of a sync-learning page.
 */
public class TemplateJson implements Serializable {
    public String subjectCode;

    public String getSubjectCode() {
        return subjectCode;
    }
}
