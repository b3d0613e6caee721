/*
 * Leaf node of the tree with item type 2; it implements only the multi-item interface, so it has
 * no level and cannot hold children.
 */
package com.valrivel.lib_component.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level2Item implements MultiItemEntity {

    public String bookId;
    public String catalogId;
    public String title;

    public Level2Item(String title) {
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Differs from the 0 and 1 returned by the upper levels, so a multi-type adapter can choose a
     * separate layout for leaves.
     */
    @Override
    public int getItemType() {
        return 2;
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

}
