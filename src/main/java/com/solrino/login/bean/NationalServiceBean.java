package com.solrino.login.bean;

import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.Domain;

import java.io.Serializable;

/**
 * The area an account belongs to, with its portal domains.
 */
public class NationalServiceBean extends BaseUserResponse<NationalServiceBean.Data> {
    public String subCode;

    public String getSubCode() {
        return subCode;
    }

    /**
     * The server answers code "200" on success.
     */
    public boolean isSuccess() {
        return "200".equals(code);
    }

    public static class Data implements Serializable {
        public Domain domains;
        /**
         * 地区id
         */
        public String id;
        /**
         * 地区名称
         */
        public String name;

        public Domain getDomains() {
            return domains;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
