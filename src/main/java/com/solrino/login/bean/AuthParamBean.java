/*
 * Carries the login account, username, password and an integer rand, exposed both as public fields
 * and through matching getters and setters, in a SerializableBase subclass so it can be passed as
 * one serializable object.
 */
package com.solrino.login.bean;

import net.renvotor.SerializableBase;

public class AuthParamBean extends SerializableBase {
    public String loginAccount;
    public String username;
    public String pwd;
    public int rand;


    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getRand() {
        return rand;
    }

    public void setRand(int rand) {
        this.rand = rand;
    }
}
