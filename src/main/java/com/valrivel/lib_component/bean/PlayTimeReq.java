/*
 * Holds the fields of a play-record upload: two string identifiers, four int values and an app id,
 * each with a getter and a setter.
 */
package com.valrivel.lib_component.bean;

/**
 * 播放记录上传实体类
 */
public class PlayTimeReq {
    /**
     * Preset on every new instance, unlike the other fields, which start null or 0; setAppId can
     * still replace it, including with null.
     */
    public String appId = "nrms";
    public String resId;
    public String catId;
    public int purpose;
    public int resType;
    /**
     * duration and spendTime are separate ints, and no unit or relation between them is enforced
     * here.
     */
    public int duration;
    public int spendTime;

    public String getAppId() {
        return appId;
    }

    public String getCatId() {
        return catId;
    }

    public int getDuration() {
        return duration;
    }

    public int getPurpose() {
        return purpose;
    }

    public String getResId() {
        return resId;
    }

    public int getResType() {
        return resType;
    }

    public int getSpendTime() {
        return spendTime;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPurpose(int purpose) {
        this.purpose = purpose;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public void setSpendTime(int spendTime) {
        this.spendTime = spendTime;
    }
}
