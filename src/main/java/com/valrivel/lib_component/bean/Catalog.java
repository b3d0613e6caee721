package com.valrivel.lib_component.bean;

import net.renvotor.SerializableBase;

/**
 * A chapter of a book's catalog.
 */
public class Catalog extends SerializableBase {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
