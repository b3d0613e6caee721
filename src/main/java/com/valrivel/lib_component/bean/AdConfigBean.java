/*
 * Two-level advertising configuration: the outer object carries size, count, time-window and
 * display settings plus a list of entries, and each entry carries its own link, poster, timing and
 * a list of code/type/value attributes. All fields are public and every accessor reads or writes
 * its field directly, with no parsing or checks, so start, end, online and offline times stay
 * plain strings and unset lists stay null.
 */
package com.valrivel.lib_component.bean;

import java.util.List;

public class AdConfigBean {

    /**
     * The getter hands back this same list instance, so changes made through it show up in the
     * bean; it is null until assigned.
     */
    public List<AdListBean> adList;
    /**
     * Kept as raw text; nothing here compares the start and end values or checks their format.
     */
    public String adEndTime;
    /**
     * Height, width and count are plain ints that default to 0 when never set; no range is
     * enforced, so negative values are stored as given.
     */
    public int adHeight;
    public int adNumber;
    public String adStartTime;
    public int adWidth;
    public String code;
    /**
     * The only long field in this class, so it can hold identifiers beyond the int range, for
     * example 3000000000.
     */
    public long id;
    public String remark;
    public int roles;
    public int showMode;
    public int terminal;
    public String title;

    public String getAdEndTime() {
        return adEndTime;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public int getAdNumber() {
        return adNumber;
    }

    public String getAdStartTime() {
        return adStartTime;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getRoles() {
        return roles;
    }

    public int getShowMode() {
        return showMode;
    }

    public int getTerminal() {
        return terminal;
    }

    public String getTitle() {
        return title;
    }

    public void setAdEndTime(String adEndTime) {
        this.adEndTime = adEndTime;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    public void setAdNumber(int adNumber) {
        this.adNumber = adNumber;
    }

    public void setAdStartTime(String adStartTime) {
        this.adStartTime = adStartTime;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoles(int roles) {
        this.roles = roles;
    }

    public void setShowMode(int showMode) {
        this.showMode = showMode;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A static nested class, so its instances exist without an AdConfigBean and can be built on
     * their own; the outer list only holds references to them.
     */
    public static class AdListBean {

        /**
         * Null until set; like the outer list, the getter returns this reference, not a copy.
         */
        public List<AttributeListBean> attributeList;
        public String linkUrl;
        /**
         * Stored as an int with no restriction to particular values; 0 when unset.
         */
        public int mainAd;
        public String offlineTime;
        public String onlineTime;
        /**
         * Nothing here sorts by this number, so any ordering of entries has to be done by the
         * caller.
         */
        public int orderNumber;
        public String posterUrl;
        public String remark;
        public String studyPhase;
        public String title;

        public List<AttributeListBean> getAttributeList() {
            return attributeList;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getMainAd() {
            return mainAd;
        }

        public String getOfflineTime() {
            return offlineTime;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public int getOrderNumber() {
            return orderNumber;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public String getRemark() {
            return remark;
        }

        public String getStudyPhase() {
            return studyPhase;
        }

        public String getTitle() {
            return title;
        }

        public void setAttributeList(List<AttributeListBean> attributeList) {
            this.attributeList = attributeList;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setMainAd(int mainAd) {
            this.mainAd = mainAd;
        }

        public void setOfflineTime(String offlineTime) {
            this.offlineTime = offlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public void setOrderNumber(int orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStudyPhase(String studyPhase) {
            this.studyPhase = studyPhase;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Each attribute is a code string, an int type and a string value; nothing here ties the
         * type to how the value should be read.
         */
        public static class AttributeListBean {

            public String code;
            public int type;
            public String value;

            public String getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
