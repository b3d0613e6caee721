/*
 * Titled list of item records, where each item holds its own name, poster, note, numbers, a list
 * of strings and two lists of SyncModuleBean. Items can be created only through a two-argument
 * constructor, and every other field stays null or 0 until a setter or a direct field write fills
 * it.
 */
package com.valrivel.lib_component.bean;

import java.util.List;

public class SyncLean {
    /**
     * Null until setBeans or a direct write; the getter returns the same list, so edits made
     * through it change this object.
     */
    public List<ItemBean> beans;
    public String title;

    public List<ItemBean> getBeans() {
        return beans;
    }

    public String getTitle() {
        return title;
    }

    public void setBeans(List<ItemBean> beans) {
        this.beans = beans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public static class ItemBean {
        /**
         * desc is stored as sourceName and url as posterUrl. With no no-argument constructor,
         * every ItemBean must be created with these two values, though either may be null.
         */
        public ItemBean(String desc,String url){
            sourceName = desc;
            posterUrl = url;
        }
        public List<String> vips;
        public int duration;
        /**
         * isNew is an int, not a boolean, so any value can be stored here, not only 0 or 1.
         */
        public int isNew;
        /**
         * linkVoList and resList share the SyncModuleBean type but are separate lists, and nothing
         * keeps them in step.
         */
        public List<SyncModuleBean> linkVoList;
        public List<SyncModuleBean> resList;
        public String sourceCode;
        public String sourceName;
        public String posterUrl;
        public String note;

        public int getDuration() {
            return duration;
        }

        public int getIsNew() {
            return isNew;
        }

        public List<SyncModuleBean> getLinkVoList() {
            return linkVoList;
        }

        public String getNote() {
            return note;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public List<SyncModuleBean> getResList() {
            return resList;
        }

        public String getSourceCode() {
            return sourceCode;
        }

        public String getSourceName() {
            return sourceName;
        }

        public List<String> getVips() {
            return vips;
        }



        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setLinkVoList(List<SyncModuleBean> linkVoList) {
            this.linkVoList = linkVoList;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public void setResList(List<SyncModuleBean> resList) {
            this.resList = resList;
        }

        public void setSourceCode(String sourceCode) {
            this.sourceCode = sourceCode;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public void setVips(List<String> vips) {
            this.vips = vips;
        }
    }


}
