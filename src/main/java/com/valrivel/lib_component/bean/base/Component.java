package com.valrivel.lib_component.bean.base;

import java.io.Serializable;

/**
 * One component of a template page: "component" is its DSL type name (for example "bannerlist"),
 * "setStyle" its settings.
 */
public class Component implements Serializable {
    public String component;
    public SetStyle setStyle;

    public String getComponent() {
        return component;
    }

    public SetStyle getSetStyle() {
        return setStyle;
    }
}
