/*
 * Top node of a three-level expandable tree: it reports level 0 and item type 0, and gets child
 * storage and expand state from the library base class, which is typed so its children are
 * Level1Item nodes. The constructor sets only the title; bookId and catalogId stay null until set.
 */
package com.valrivel.lib_component.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item extends AbstractExpandableItem<Level1Item> implements MultiItemEntity {

    public String bookId;
    public String catalogId;
    public String title;

    public Level0Item(String title) {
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



    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
