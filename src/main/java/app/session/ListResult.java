/*
 * Generic holder for a typed list with a type tag and a name. The fields are public, so the
 * getters and setters are optional access paths, and the setters store what they are given without
 * checks.
 */
package app.session;

import java.util.List;

/**
 * 功能描述： 通用列表装载类
 */
public class ListResult<T> {
    public String type;

    public String getType() {
        return type;
    }

    public List<T> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public List<T> items;

    public String name;

    public void setType(String type) {
        this.type = type;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }
}
