package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Body of the usage-duration upload: the records as JSON and their signature.
 */
public class StaticDurationRequest extends SerializableBase {
    public String data;
    public String sign;

    public void setData(String data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
