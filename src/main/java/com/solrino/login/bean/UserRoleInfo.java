package com.solrino.login.bean;

import java.io.Serializable;
import java.util.List;

import net.renvotor.SerializableBase;

/**
 * The roles of an account, from a password or WeChat login; type records which login asked.
 */
public class UserRoleInfo extends SerializableBase {
    public String code;
    public String subCode;
    public String message;
    public String type;
    public List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }

    public List<DataBean> getData() {
        return data;
    }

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
