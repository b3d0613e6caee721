/*
 * Holds one column entry: an id, a name, a path, a lazy-load flag and an optional style string.
 * Every field is public and also has a getter and setter, so callers may use either. The
 * constructors fill only id, name, path and optionally style, so lazyLoad stays false until it is
 * set.
 */
package com.solrino.module_main.bean;

public class ColumnInfo {
    public String id;
    public String columnsName;
    public String path;
    public boolean lazyLoad;
    public String style;

    public boolean isLazyLoad() {
        return lazyLoad;
    }

    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    /**
     * Leaves every string null and lazyLoad false; fill them through the setters or the public
     * fields.
     */
    public ColumnInfo() {
    }

    /**
     * style stays null with this constructor; use the four-argument form when a style is needed.
     */
    public ColumnInfo(String id, String columnsName, String path){
        this.id = id;
        this.columnsName = columnsName;
        this.path = path;
    }

    public ColumnInfo(String id, String columnsName, String path, String style){
        this.id = id;
        this.columnsName = columnsName;
        this.path = path;
        this.style = style;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumnsName() {
        return columnsName;
    }

    public void setColumnsName(String columnsName) {
        this.columnsName = columnsName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
