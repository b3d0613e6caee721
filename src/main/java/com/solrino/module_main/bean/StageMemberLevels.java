/*
 * A serializable pair of strings that ties a stage code to its member levels, so it can be passed
 * through Serializable-based channels such as Bundle extras.
 */
package com.solrino.module_main.bean;

import java.io.Serializable;

public class StageMemberLevels implements Serializable {
    public String memberLevels;
    public String stageCode;

    public String getMemberLevels() {
        return memberLevels;
    }

    public void setMemberLevels(String memberLevels) {
        this.memberLevels = memberLevels;
    }

    public String getStageCode() {
        return stageCode;
    }

    public void setStageCode(String stageCode) {
        this.stageCode = stageCode;
    }
}
