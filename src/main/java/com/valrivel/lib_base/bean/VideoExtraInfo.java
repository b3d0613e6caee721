/*
 * Holds accessToken, areaCode, utType, username, relationId and otherInfo strings, plus addOn and
 * relationSystem ints, as public fields with plain getters and setters. It implements
 * Serializable, and no method here derives or checks any value.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;

public class VideoExtraInfo implements Serializable {
       public String accessToken;
       public String areaCode;
       public String utType;
       /**
        * The explicit 0 equals the int default, so addOn reads 0 until setAddOn runs, just as
        * relationSystem does without an initializer.
        */
       public int addOn = 0;

       public String username;
       public int relationSystem;
       public String relationId;
       public String otherInfo;


    public String getAccessToken() {
        return accessToken;
    }

    public int getAddOn() {
        return addOn;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getRelationSystem() {
        return relationSystem;
    }

    public String getUsername() {
        return username;
    }

    public String getUtType() {
        return utType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddOn(int addOn) {
        this.addOn = addOn;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setRelationSystem(int relationSystem) {
        this.relationSystem = relationSystem;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUtType(String utType) {
        this.utType = utType;
    }
}
