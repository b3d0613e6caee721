/*
 * Extends the shared user response with a list of DataBean entries, one per role of the account,
 * and adds subCode and a type field set by the caller.
 */
package com.solrino.login.bean;

import java.io.Serializable;
import java.util.List;

import com.valrivel.lib_base.bean.BaseUserResponse;

/**
 * The roles of an account, from a password or WeChat login; type records which login asked.
 */
public class UserRoleInfo extends BaseUserResponse<List<UserRoleInfo.DataBean>> {
    public String subCode;
    public String type;

    public String getSubCode() {
        return subCode;
    }

    public String getType() {
        return type;
    }

    /**
     * type is not part of the role list; setting it lets one answer class serve both login paths.
     */
    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean implements Serializable {
        public String username;
        public String bizRole;
        public String bizUsername;

        public String getUsername() {
            return username;
        }

        public String getBizRole() {
            return bizRole;
        }

        public String getBizUsername() {
            return bizUsername;
        }
    }
}
