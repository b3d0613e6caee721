/*
 * Holds one item of synced content as a plain mutable bean: public fields that can be read
 * directly or through the matching getter and setter, both reaching the same storage. No setter
 * checks or converts its input, so null strings and any int values are kept as given. Lists of
 * these beans hang off SyncRes's module entries, under both linkVoList and resList.
 */
package com.valrivel.lib_component.bean;

public class SyncModuleBean {
    public String catalogueId;

    public String destCode;

    public String destDesc;

    public String destTitle;

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0; the same
     * holds for linkType and sort.
     */
    public int destType;

    public String iconCheckUrl;

    public String iconUnCheckUrl;

    public String id;

    public int linkType;

    public String mobileExtension;

    public String mobileUrl;

    public String pcExtension;

    public String posterUrl;

    /**
     * Typed as SubjectDataItem, a separate bean, and stored by reference: the setter keeps the
     * caller's object, so later changes to that object show through this getter.
     */
    public SubjectDataItem properties;

    public int sort;

    public String sourceCode;

    public String sourceFormat;

    public String getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(String catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getDestCode() {
        return destCode;
    }

    public void setDestCode(String destCode) {
        this.destCode = destCode;
    }

    public String getDestDesc() {
        return destDesc;
    }

    public void setDestDesc(String destDesc) {
        this.destDesc = destDesc;
    }

    public String getDestTitle() {
        return destTitle;
    }

    public void setDestTitle(String destTitle) {
        this.destTitle = destTitle;
    }

    public int getDestType() {
        return destType;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public String getIconCheckUrl() {
        return iconCheckUrl;
    }

    public void setIconCheckUrl(String iconCheckUrl) {
        this.iconCheckUrl = iconCheckUrl;
    }

    public String getIconUnCheckUrl() {
        return iconUnCheckUrl;
    }

    public void setIconUnCheckUrl(String iconUnCheckUrl) {
        this.iconUnCheckUrl = iconUnCheckUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getMobileExtension() {
        return mobileExtension;
    }

    public void setMobileExtension(String mobileExtension) {
        this.mobileExtension = mobileExtension;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getPcExtension() {
        return pcExtension;
    }

    public void setPcExtension(String pcExtension) {
        this.pcExtension = pcExtension;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public SubjectDataItem getProperties() {
        return properties;
    }

    public void setProperties(SubjectDataItem properties) {
        this.properties = properties;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceFormat() {
        return sourceFormat;
    }

    public void setSourceFormat(String sourceFormat) {
        this.sourceFormat = sourceFormat;
    }

    /**
     * Named with the "is" prefix used for boolean accessors, so bean-style tools see a property
     * called resHover.
     */
    public boolean isResHover() {
        return resHover;
    }

    public void setResHover(boolean resHover) {
        this.resHover = resHover;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields read inside method
     * bodies. Like every boolean field it starts as false. No shown code sets it except
     * setResHover and direct field writes.
     */
    public boolean resHover;
}
