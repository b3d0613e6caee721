/*
 * Holds URL and area strings as public fields with accessors, plus one derived value that is built
 * from portal_url rather than read from lp_url. domainTime and selectedAreaName have setters but
 * no getters, so they are read through their public fields.
 */
package com.valrivel.lib_base.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Domain implements Serializable{

	/**
	 * A fixed serial version keeps earlier serialized Domain objects readable after compatible
	 * class changes; the public modifier does not affect that.
	 */
	public static final long serialVersionUID = 1L;

	public String portal_url;
	public String lp_url;
	public String domainTime;

	public String areaCode;
    public String areaName;
	public String areaId;
	public String loginAccount;
    public String code;
	
	public String selectedAreaName;
	
	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLoginAccount() {
		return loginAccount;
	}


	public String getLpUrlFromPortalUrl() {
		if(TextUtils.isEmpty(getPortal_url()))
			return "";
		else
			return getPortal_url().replace("http", "ws");
	}
	
	public String getLp_url() {
		return lp_url;
	}
	
	public String getPortal_url() {
		return portal_url;
	}


	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setDomainTime(String domainTime) {
		this.domainTime = domainTime;
	}

	public void setLoginAccount(String loginAccount) {
		this.loginAccount = loginAccount;
	}

	public void setLp_url(String lp_url) {
		this.lp_url = lp_url;
	}

	public void setPortal_url(String portal_url) {
		this.portal_url = portal_url;
	}

	public void setSelectedAreaName(String selectedAreaName) {
		this.selectedAreaName = selectedAreaName;
	}

}
