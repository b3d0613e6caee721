/*
 * Carries sign data, an int sdkappid plus secretkey and sig strings, as public fields with plain
 * getters and setters and no other logic.
 */
package com.renlavik.module_call.model;

public class UserSign {

    public int sdkappid;
    public String secretkey;
    public String sig;

    public int getSdkappid() {
        return sdkappid;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getSig() {
        return sig;
    }

    public void setSdkappid(int sdkappid) {
        this.sdkappid = sdkappid;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
