package com.solrino.module_web.bean;

/**
 * A local file as described to the page: name, type (extension) and length in bytes.
 */
public class FileProperty {
    private String name;
    private String type;
    private String length;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLength() { return length; }
    public void setLength(String length) { this.length = length; }
}
