package com.valrivel.lib_component.bean;

import java.io.Serializable;

/**
 * One page of the template data (mainall/main lists): pageContent holds the page itself as JSON
 * text; type is "tabbar", "home", "channel" and so on.
 */
public class TemplatePageDataBean implements Serializable {
    public String alias;
    public String id;
    public String pageContent;
    public String pageId;
    public String version;
    public String jsonPath;
    public String type;

    public TemplatePageDataBean(String alias, String id, String pageContent, String pageId, String version, String jsonPath, String type) {
        this.alias = alias;
        this.id = id;
        this.pageContent = pageContent;
        this.pageId = pageId;
        this.version = version;
        this.jsonPath = jsonPath;
        this.type = type;
    }

    public String getAlias() {
        return alias;
    }

    public String getId() {
        return id;
    }

    public String getPageContent() {
        return pageContent;
    }

    public String getPageId() {
        return pageId;
    }

    public String getVersion() {
        return version;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public String getType() {
        return type;
    }
}
