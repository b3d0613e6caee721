/*
 * Plain holder for an event's type, view type and JSON style, with public fields plus getters and
 * setters. The setters store the given references as they are, with no checks.
 */
package com.valrivel.module_video.bean;

import org.json.JSONObject;

public class EventListBean {
    public String eventType;
    public String viewType;
    public JSONObject viewStyle;

    public String getEventType() {
        return eventType;
    }

    public JSONObject getViewStyle() {
        return viewStyle;
    }

    public String getViewType() {
        return viewType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setViewStyle(JSONObject viewStyle) {
        this.viewStyle = viewStyle;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
