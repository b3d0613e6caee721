/*
 * Holds a token login response: the access and refresh tokens, their lifetimes, user and business
 * identity fields, course ids and member levels. It adds two locally set values, cacheTime and
 * loginTime, that the expiry checks need. isAccessTokenExpired compares elapsed time since
 * cacheTime, plus one hour of margin, with expires_in. isRefreshTokenExpired parses the refresh
 * token and compares its exp with loginTime plus 172800 seconds. Both checks give wrong answers
 * unless cacheTime and loginTime are filled in alongside the server fields.
 */
package com.solrino.login.bean;

import util.TimeUtils;

import com.valrivel.lib_base.bean.PdGrantResultV3;
import com.valrivel.lib_base.bean.TokenBean;

import java.io.Serializable;
import java.util.List;

import token.TokenParser;
import net.renvotor.SerializableBase;

/**
 * des:token登录返回数据
 */
public class LoginResultBean extends SerializableBase {
    public String access_token;
    public String token_type;
    public String refresh_token;
    /**
     * Lifetime of the access token in seconds; isAccessTokenExpired compares it with an elapsed
     * time it has turned into seconds.
     */
    public int expires_in;
    public String scope;
    public String jti;
    public boolean isClientOnly;
    public UserinfoBean userinfo;
    public String userName;
    public String bizRealName;
    public String bizUserName;
    public String bizUserType;
    public List<String> courseIds;
    /**
     * Kept as a string and turned into milliseconds by TimeUtils.parseTimeMillis when the
     * refresh-token check runs.
     */
    public String loginTime;
    /**
     * Epoch milliseconds, since it is subtracted from System.currentTimeMillis(); 0 or less makes
     * the access token count as expired.
     */
    public long cacheTime;
    public List<PdGrantResultV3.Data.StageMemberLevelsBean> memberLevels;
    public String currentMemberLevel;
    public int permitsell;

    /**
     * description : 当前access_token是否已经超时
     */
    public boolean isAccessTokenExpired() {
        // If either cacheTime or expires_in is not positive, no elapsed time can be judged, so the
        // token is reported expired.
        if (getCacheTime() > 0 && getExpires_in() > 0) {
            // Elapsed seconds plus 3600 is compared with the lifetime; with expires_in 7200, a
            // token cached 1000 s ago gives 4600 and is valid, but at 3601 s it gives 7201 and
            // counts as expired, one hour before the server's limit.
            long expires = (System.currentTimeMillis() - getCacheTime()) / 1000 + 3600;
            return expires > getExpires_in();
        }
        return true;
    }

    /**
     * description : 当前refresh_token是否已经超时
     * 登录时间+172800秒>refresh_token的过期时间时，视为refresh_token已经过期
     */
    public boolean isRefreshTokenExpired() {
        try {
            // Any exception from parsing the token or the login time is caught below, so this
            // method never throws.
            TokenBean bean = TokenParser.parseToken(getRefresh_token());
            if (bean != null && bean.getExp() > 0) {
                // The login time in seconds plus two days must not pass exp; logging in at t with
                // exp t+86400 gives t+172800 > t+86400, so the token is reported expired.
                long expires = (TimeUtils.parseTimeMillis(getLoginTime()) / 1000) + 172800;
                return expires > bean.getExp();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null parse result, a non-positive exp or any caught exception all end here, so an
        // unreadable refresh token counts as not expired, unlike the access check's default.
        return false;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isIsClientOnly() {
        return isClientOnly;
    }

    public void setIsClientOnly(boolean clientOnly) {
        isClientOnly = clientOnly;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBizRealName() {
        return bizRealName;
    }

    public void setBizRealName(String bizRealName) {
        this.bizRealName = bizRealName;
    }

    public String getBizUserName() {
        return bizUserName;
    }

    public void setBizUserName(String bizUserName) {
        this.bizUserName = bizUserName;
    }

    public String getBizUserType() {
        return bizUserType;
    }

    public void setBizUserType(String bizUserType) {
        this.bizUserType = bizUserType;
    }

    public List<String> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }

    public List<PdGrantResultV3.Data.StageMemberLevelsBean> getMemberLevels() {
        return memberLevels;
    }

    public void setMemberLevels(List<PdGrantResultV3.Data.StageMemberLevelsBean> memberLevels) {
        this.memberLevels = memberLevels;
    }

    public String getCurrentMemberLevel() {
        return currentMemberLevel;
    }

    public void setCurrentMemberLevel(String currentMemberLevel) {
        this.currentMemberLevel = currentMemberLevel;
    }

    public int getPermitsell() {
        return permitsell;
    }

    public void setPermitsell(int permitsell) {
        this.permitsell = permitsell;
    }

    @Override
    public String toString() {
        // Prints only some fields; user and business names, course ids, member levels, cacheTime
        // and loginTime are left out, and a null userinfo prints as an empty string.
        return "LoginResultBean{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", refresh_token='" + refresh_token + '\'' +
                ", expires_in=" + expires_in +
                ", scope='" + scope + '\'' +
                ", userinfo=" + ((userinfo != null) ? userinfo.toString() : "") +
                ", isClientOnly=" + isClientOnly +
                ", jti='" + jti + '\'' +
                '}';
    }

    /**
     * Implements Serializable directly, unlike the enclosing class, so it can be serialized as
     * part of LoginResultBean.
     */
    public static class UserinfoBean implements Serializable {
        public String areaId;
        public String scanNumberType;
        public String scanNumber;
        public String usertype;
        public String orgId;
        public String realname;
        public String bizUsername;
        public String bizRealname;
        public String bizUsertype;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getScanNumberType() {
            return scanNumberType;
        }

        public void setScanNumberType(String scanNumberType) {
            this.scanNumberType = scanNumberType;
        }

        public String getScanNumber() {
            return scanNumber;
        }

        public void setScanNumber(String scanNumber) {
            this.scanNumber = scanNumber;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getBizUsername() {
            return bizUsername;
        }

        public void setBizUsername(String bizUsername) {
            this.bizUsername = bizUsername;
        }

        public String getBizRealname() {
            return bizRealname;
        }

        public void setBizRealname(String bizRealname) {
            this.bizRealname = bizRealname;
        }

        public String getBizUsertype() {
            return bizUsertype;
        }

        public void setBizUsertype(String bizUsertype) {
            this.bizUsertype = bizUsertype;
        }

        @Override
        public String toString() {
            // orgId is printed without quotes, unlike the other string fields.
            return "UserinfoBean{" +
                    "areaId='" + areaId + '\'' +
                    ", scanNumberType='" + scanNumberType + '\'' +
                    ", scanNumber='" + scanNumber + '\'' +
                    ", usertype='" + usertype + '\'' +
                    ", orgId=" + orgId +
                    ", realname='" + realname + '\'' +
                    ", bizUsername='" + bizUsername + '\'' +
                    ", bizRealname='" + bizRealname + '\'' +
                    ", bizUsertype='" + bizUsertype + '\'' +
                    '}';
        }
    }
}
