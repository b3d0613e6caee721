package com.valrivel.lib_component.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One tab of an option card ("optionList" item): its name, the page url it opens, the background
 * colour of the header and the stage/grade classes it is shown for.
 */
public class Option implements Serializable {
    public String bgcolor;
    public List<Class> classList;
    public String name;
    public String url;

    public Option(String bgcolor, List<Class> classList, String name, String url) {
        this.bgcolor = bgcolor;
        this.classList = classList;
        this.name = name;
        this.url = url;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public List<Class> getClassList() {
        return classList;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
