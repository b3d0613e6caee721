package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * A fetched slider puzzle posted to the screen that asked for it (type names the screen).
 */
public class CaptchaSliderResult extends SerializableBase {
    public String type;
    public CaptchaSliderBean result;

    public CaptchaSliderResult(String type, CaptchaSliderBean result) {
        this.type = type;
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public CaptchaSliderBean getResult() {
        return result;
    }
}
