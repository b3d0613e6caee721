package com.valrivel.lib_component.bean;

/**
 * The "properties" of a sync module link: the mobile url it opens and how the page shows
 * ("1" flags for returnBtn, safeArea and landscape; generalParam as "k=v&..." text).
 */
public class SubjectDataItem {
    public String mobileUrl;
    public String returnBtn;
    public String safeArea;
    public String landscape;
    public String generalParam;

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getReturnBtn() {
        return returnBtn;
    }

    public String getSafeArea() {
        return safeArea;
    }

    public String getLandscape() {
        return landscape;
    }

    public String getGeneralParam() {
        return generalParam;
    }
}
