/*
 * Serializable value object filled in one step through its constructor; afterwards only the
 * component list and the id have setters, and the rest change through the public fields.
 */
package com.valrivel.lib_component.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * A parsed template page: its components, id, name, templateJson and the resource ids (resid)
 * gathered from the components' image lists.
 */
public class TemplatePageBean implements Serializable {
    public List<Component> component;
    public String id;
    public String name;
    public TemplateJson templateJson;
    /**
     * Nothing here keeps resid in step with component: replacing the list through setComponent
     * leaves the earlier ids as they were.
     */
    public List<String> resid;

    /**
     * The lists are stored as given, so later changes the caller makes to them show through here.
     */
    public TemplatePageBean(List<Component> component, String id, String name, TemplateJson templateJson, List<String> resid) {
        this.component = component;
        this.id = id;
        this.name = name;
        this.templateJson = templateJson;
        this.resid = resid;
    }

    public List<Component> getComponent() {
        return component;
    }

    public void setComponent(List<Component> component) {
        this.component = component;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TemplateJson getTemplateJson() {
        return templateJson;
    }

    public List<String> getResid() {
        return resid;
    }
}
