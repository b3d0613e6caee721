/*
 * Models a response as a String code, a message and a nested Data payload, all as public fields
 * with plain accessors. Data carries user names and types, a permitSell int, a date kept as text,
 * lists of module codes and course ids, and two lists of nested beans. StageMemberLevelsBean pairs
 * a stageCode with member level strings and is the element type CacheUserInfo and CacheUserVipInfo
 * store. ProdListBean pairs a suitesState with a tip and a needTip flag. All four classes
 * implement Serializable.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

public class PdGrantResultV3 implements Serializable {
    /**
     * A String, so callers must compare it as text; nothing in this class checks code or message.
     */
    public String code;
    public Data data;
    public String message;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An inner (non-static) class, so each Data holds a hidden reference to an enclosing
     * PdGrantResultV3. Code outside that class must create one as outer.new Data(), and Java
     * serialization writes that enclosing object too.
     */
    public class Data implements Serializable {
        public String username;
        public String bizUsername;
        public String userType;
        public String bizUserType;
        public String appFlg;
        public String tip;
        /**
         * Reads 0 when never set, while the String and List fields stay null.
         */
        public int permitSell;
        public String currentDate;
        public List<String> moduleCodeListGranted;
        public List<StageMemberLevelsBean> stageMemberLevels;
        public List<String> courseIds;
        public List<ProdListBean> prodSuitesStateUserList;

        public String getAppFlg() {
            return appFlg;
        }

        public String getBizUserType() {
            return bizUserType;
        }

        public String getBizUsername() {
            return bizUsername;
        }

        public List<String> getCourseIds() {
            return courseIds;
        }

        public String getCurrentDate() {
            return currentDate;
        }

        public List<String> getModuleCodeListGranted() {
            return moduleCodeListGranted;
        }

        public int getPermitSell() {
            return permitSell;
        }

        public List<ProdListBean> getProdSuitesStateUserList() {
            return prodSuitesStateUserList;
        }

        public List<StageMemberLevelsBean> getStageMemberLevels() {
            return stageMemberLevels;
        }

        public String getTip() {
            return tip;
        }

        public String getUserType() {
            return userType;
        }

        public String getUsername() {
            return username;
        }

        public void setAppFlg(String appFlg) {
            this.appFlg = appFlg;
        }

        public void setBizUserType(String bizUserType) {
            this.bizUserType = bizUserType;
        }

        public void setBizUsername(String bizUsername) {
            this.bizUsername = bizUsername;
        }

        public void setCourseIds(List<String> courseIds) {
            this.courseIds = courseIds;
        }

        public void setCurrentDate(String currentDate) {
            this.currentDate = currentDate;
        }

        public void setModuleCodeListGranted(List<String> moduleCodeListGranted) {
            this.moduleCodeListGranted = moduleCodeListGranted;
        }

        public void setPermitSell(int permitSell) {
            this.permitSell = permitSell;
        }

        public void setProdSuitesStateUserList(List<ProdListBean> prodSuitesStateUserList) {
            this.prodSuitesStateUserList = prodSuitesStateUserList;
        }

        public void setStageMemberLevels(List<StageMemberLevelsBean> stageMemberLevels) {
            this.stageMemberLevels = stageMemberLevels;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Strings appear in single quotes and a null list prints as null. Bean lists print through
         * each element's toString, e.g. prodSuitesStateUserList=[ProdListBean{needTip=true,
         * suitesState='A', tip='t'}].
         */
        @Override
        public String toString() {
            return "Data{" +
                    "username='" + username + '\'' +
                    ", bizUsername='" + bizUsername + '\'' +
                    ", userType='" + userType + '\'' +
                    ", bizUserType='" + bizUserType + '\'' +
                    ", appFlg='" + appFlg + '\'' +
                    ", tip='" + tip + '\'' +
                    ", permitSell=" + permitSell +
                    ", currentDate='" + currentDate + '\'' +
                    ", moduleCodeListGranted=" + moduleCodeListGranted +
                    ", stageMemberLevels=" + stageMemberLevels +
                    ", prodSuitesStateUserList=" + prodSuitesStateUserList +
                    '}';
        }

        /**
         * Also an inner class, so each ProdListBean refers back to a Data instance; needTip reads
         * false when never set.
         */
        public class ProdListBean implements Serializable {
            public boolean needTip;
            public String suitesState;
            public String tip;

            public String getSuitesState() {
                return suitesState;
            }

            public String getTip() {
                return tip;
            }

            public boolean isNeedTip() {
                return needTip;
            }

            public void setNeedTip(boolean needTip) {
                this.needTip = needTip;
            }

            public void setSuitesState(String suitesState) {
                this.suitesState = suitesState;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            @Override
            public String toString() {
                return "ProdListBean{" +
                        "needTip=" + needTip +
                        ", suitesState='" + suitesState + '\'' +
                        ", tip='" + tip + '\'' +
                        '}';
            }
        }

        /**
         * Here memberLevels is a List of strings, whereas CacheUserInfo and CacheUserVipInfo keep
         * a memberLevels String next to a list of these beans.
         */
        public class StageMemberLevelsBean implements Serializable {
            public String stageCode;
            public List<String> memberLevels;

            public List<String> getMemberLevels() {
                return memberLevels;
            }

            public String getStageCode() {
                return stageCode;
            }

            public void setMemberLevels(List<String> memberLevels) {
                this.memberLevels = memberLevels;
            }

            public void setStageCode(String stageCode) {
                this.stageCode = stageCode;
            }

            /**
             * Prints as StageMemberLevelsBean{stageCode='S1', memberLevels=[L1, L2]}, the form
             * that appears inside the Data and CacheUserInfo dumps.
             */
            @Override
            public String toString() {
                return "StageMemberLevelsBean{" +
                        "stageCode='" + stageCode + '\'' +
                        ", memberLevels=" + memberLevels +
                        '}';
            }
        }


    }
}
