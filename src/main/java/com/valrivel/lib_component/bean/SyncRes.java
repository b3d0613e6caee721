/*
 * Models a nested sync response as three levels of public-field beans: the root holds a type
 * string and a list of tag groups, each group has a code, a name and a list of module entries, and
 * each entry carries its own metadata plus two lists of SyncModuleBean. A reader walks down from
 * getTagCourseContentVoList through getModuleList to getLinkVoList or getResList. Every list field
 * starts as null until it is set. The getters hand back the stored list itself, so adding or
 * removing through a returned list changes the bean.
 */
package com.valrivel.lib_component.bean;

import java.util.List;

public class SyncRes {
    public List<TagCourseContentVoListDTO> tagCourseContentVoList;
    public String type;

    public static class TagCourseContentVoListDTO {
        public String code;
        public List<ModuleListDTO> moduleList;
        public String name;

        public static class ModuleListDTO {
            public int duration;
            /**
             * Kept as an int rather than a boolean, so callers have to compare it with a number;
             * an unset value reads as 0.
             */
            public int isNew;
            /**
             * linkVoList and resList are separate lists with the same element type. Setting one
             * never touches the other, and either may be null while the other holds items.
             */
            public List<SyncModuleBean> linkVoList;
            public String note;
            /**
             * posterUrl and sourceCode here are separate from the fields of the same names on each
             * SyncModuleBean. Nothing copies values between the entry and its items.
             */
            public String posterUrl;
            public List<SyncModuleBean> resList;
            public String sourceCode;
            public String sourceName;
            /**
             * Holds plain strings with no shown format. When no value was set it is null, not an
             * empty list, so check for null before iterating.
             */
            public List<String> vips;

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getIsNew() {
                return isNew;
            }

            public void setIsNew(int isNew) {
                this.isNew = isNew;
            }

            public List<SyncModuleBean> getLinkVoList() {
                return linkVoList;
            }

            public void setLinkVoList(List<SyncModuleBean> linkVoList) {
                this.linkVoList = linkVoList;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public void setPosterUrl(String posterUrl) {
                this.posterUrl = posterUrl;
            }

            public List<SyncModuleBean> getResList() {
                return resList;
            }

            public void setResList(List<SyncModuleBean> resList) {
                this.resList = resList;
            }

            public String getSourceCode() {
                return sourceCode;
            }

            public void setSourceCode(String sourceCode) {
                this.sourceCode = sourceCode;
            }

            public String getSourceName() {
                return sourceName;
            }

            public void setSourceName(String sourceName) {
                this.sourceName = sourceName;
            }

            public List<String> getVips() {
                return vips;
            }

            public void setVips(List<String> vips) {
                this.vips = vips;
            }
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<ModuleListDTO> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleListDTO> moduleList) {
            this.moduleList = moduleList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<TagCourseContentVoListDTO> getTagCourseContentVoList() {
        return tagCourseContentVoList;
    }

    public void setTagCourseContentVoList(List<TagCourseContentVoListDTO> tagCourseContentVoList) {
        this.tagCourseContentVoList = tagCourseContentVoList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
