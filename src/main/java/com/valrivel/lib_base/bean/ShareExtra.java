/*
 * Gathers one share's values as public fields with plain accessors: a shareSource int plus
 * platform, desc, filename, iconUrl, pageUrl, sharetitle, type, resId and style strings. No method
 * validates or combines them, and the class does not implement Serializable.
 */
package com.valrivel.lib_base.bean;

public class ShareExtra {
   /**
    * An int, so an unset value reads 0 and cannot be told apart from an explicit 0; the String
    * fields read null when unset.
    */
   public int shareSource;
   public String platform;
   public String desc;
   public String filename;
   public String iconUrl;
   public String pageUrl;
   public String sharetitle;
   public String type;
   public String resId;
   public String style;

    public String getDesc() {
        return desc;
    }

    public String getFilename() {
        return filename;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getResId() {
        return resId;
    }

    public int getShareSource() {
        return shareSource;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public String getStyle() {
        return style;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setType(String type) {
        this.type = type;
    }
}
