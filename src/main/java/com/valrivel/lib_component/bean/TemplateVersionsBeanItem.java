package com.valrivel.lib_component.bean;

import java.io.Serializable;

/**
 * One entry of the template version list: the area (domainName, "default" for every area without
 * its own templates), the id of its template data and its version.
 */
public class TemplateVersionsBeanItem implements Serializable {
    public String domainName;
    public String templateDataId;
    public String templateVersion;

    public String getDomainName() {
        return domainName;
    }

    public String getTemplateDataId() {
        return templateDataId;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }
}
