package com.valrivel.lib_base.bean;

import net.renvotor.SerializableBase;

/**
 * Answer of the behaviour-data report: result "1" on success, the count and info it returns
 * and the ad text.
 */
public class UbiApiResult extends SerializableBase {
    public String result;
    public String count;
    public String info;
    public String ad;

    public String getResult() {
        return result;
    }

    public String getCount() {
        return count;
    }

    public String getInfo() {
        return info;
    }

    public String getAd() {
        return ad;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }
}
