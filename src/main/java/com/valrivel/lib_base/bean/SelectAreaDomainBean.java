package com.valrivel.lib_base.bean;

import java.io.Serializable;

/**
 * The portal domains of a chosen area, in data.domains.
 */
public class SelectAreaDomainBean extends BaseUserResponse<SelectAreaDomainBean.Data> {

    public static class Data implements Serializable {
        public Domain domains;

        public Domain getDomains() {
            return domains;
        }
    }
}
