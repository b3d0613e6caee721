package com.solrino.login.bean;

import net.renvotor.SerializableBase;

/**
 * Outcome of a slider check posted to the screen that asked for it, with the offset that passed.
 */
public class CaptchaSliderVerifyResult extends SerializableBase {
    public String type;
    public boolean success;
    public String moveX;

    public CaptchaSliderVerifyResult(String type, boolean success, String moveX) {
        this.type = type;
        this.success = success;
        this.moveX = moveX;
    }

    public String getType() {
        return type;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMoveX() {
        return moveX;
    }
}
