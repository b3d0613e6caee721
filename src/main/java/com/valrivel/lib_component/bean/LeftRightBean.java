/*
 * Plain mutable holder for one grid cell: callers fill it through the setters or the public fields
 * and read it back the same way, with no checks and no defaults beyond Java's.
 */
package com.valrivel.lib_component.bean;

/**
 * One item of a left-right (commodity) grid: image src, text, desc, type, url, resource id,
 * linktype, whether the read number shows, and the count.
 */
public class LeftRightBean {
    public String src;
    public String text;
    public String desc;
    public String type;
    public String url;
    public String id;
    /**
     * Primitive, so an absent value reads as 0 rather than null; the same holds for count.
     */
    public int linktype;
    /**
     * Boxed, so it has three states: null means never set and differs from false, and unboxing a
     * null here throws a NullPointerException.
     */
    public Boolean readNumberShow;
    public int count;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * type and count have setters but no getters here; code that needs them reads the public
     * fields.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public Boolean getReadNumberShow() {
        return readNumberShow;
    }

    public void setReadNumberShow(Boolean readNumberShow) {
        this.readNumberShow = readNumberShow;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
