/*
 * Response payload that lists the roles of a parent account, each with its role and that role's
 * user name.
 */
package com.valrivel.lib_base.bean;

import java.io.Serializable;
import java.util.List;

import net.renvotor.SerializableBase;

/**
 * The roles (children) of a parent account.
 */
public class ChooseRoleBean extends SerializableBase {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * This implements Serializable itself, so a single entry can be serialized apart from the
     * list.
     */
    public static class DataBean implements Serializable {
        /**
         * 角色
         */
        public String bizRole;
        /**
         * 角色用户名
         */
        public String bizUsername;

        public String getBizRole() {
            return bizRole;
        }

        public String getBizUsername() {
            return bizUsername;
        }
    }
}
