package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the slider check: subCode "200" when the offset passed; data holds the server's text.
 */
public class CaptchaSliderVerifyBean extends SerializableBase {
    public String code;
    public String subCode;
    public String data;

    public String getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getData() {
        return data;
    }
}
