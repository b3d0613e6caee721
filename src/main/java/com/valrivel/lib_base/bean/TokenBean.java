/*
 * Models a decoded token payload: top-level claims exp, jti, user_name and client_id, plus a
 * nested Userinfo with the user's names, types, area and organisation. All fields are public with
 * getters only.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;

import net.renvotor.SerializableBase;

/**
 * Claims of an access or refresh token (a JWT payload).
 */
public class TokenBean extends SerializableBase {
    /**
     * 过期时间，秒
     */
    public Long exp;
    public String jti;
    public String user_name;
    public String client_id;
    public Userinfo userinfo;

    /**
     * Returns the boxed value, which is null when the claim was absent, so callers must check
     * before unboxing. Comparing it with the current time needs the same unit: with the field in
     * seconds, a millisecond clock reading of 1700000000000 must first be divided by 1000 to give
     * 1700000000.
     */
    public Long getExp() {
        return exp;
    }

    public String getJti() {
        return jti;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getClient_id() {
        return client_id;
    }

    public Userinfo getUserinfo() {
        return userinfo;
    }

    /**
     * Holds two parallel sets of identity fields, realname and usertype alongside bizUsername,
     * bizRealname and bizUsertype, together with areaId and orgId. Nothing here maps one set onto
     * the other.
     */
    public static class Userinfo implements Serializable {
        public String realname;
        public String usertype;
        public String areaId;
        public String orgId;
        public String bizUsername;
        public String bizRealname;
        public String bizUsertype;

        public String getRealname() {
            return realname;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getBizUsername() {
            return bizUsername;
        }

        public String getBizRealname() {
            return bizRealname;
        }

        public String getBizUsertype() {
            return bizUsertype;
        }
    }
}
