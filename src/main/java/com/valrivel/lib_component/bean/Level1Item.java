/*
 * Middle node of the expandable tree, reporting level 1 and item type 1, and holding Level2Item
 * children through the base class it extends.
 */
package com.valrivel.lib_component.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level1Item extends AbstractExpandableItem<Level2Item> implements MultiItemEntity {

    public String bookId;
    public String catalogId;
    public String title;

    /**
     * The title can be given only here or by writing the public field, since there is no title
     * setter; bookId and catalogId start null.
     */
    public Level1Item(String title) {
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

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }


    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }


}
