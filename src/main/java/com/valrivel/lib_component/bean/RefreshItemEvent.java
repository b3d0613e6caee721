/*
 * Event object carrying two strings, both set by the constructor and replaceable later through
 * setters or the public fields; besides implementing BaseEvent, it declares only accessors.
 */
package com.valrivel.lib_component.bean;

import com.valrivel.lib_base.bus.event.BaseEvent;

public class RefreshItemEvent implements BaseEvent {
    public String subjectCode;
    public String viewType;

    public RefreshItemEvent(String subjectCode, String viewType) {
        this.subjectCode = subjectCode;
        this.viewType = viewType;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public String getViewType() {
        return viewType;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
