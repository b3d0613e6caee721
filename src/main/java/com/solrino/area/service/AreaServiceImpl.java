package com.solrino.area.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valrivel.common.network.error.CostomBizException;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;

import app.domain.DomainManager;
import app.log.Logger;
import app.network3.NetworkManager;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import ui.DomainView;
import util.JsonUtils;
import util.SpUtils;

/**
 * The area service: the domain (portal) of the user's area, kept under "sp_domain_detail", and
 * its lookups on the national portal by area or by domain URL. Each loaded domain is saved and
 * becomes the "portal_url" of the app's requests.
 */
@Route(path = "/router_module_area/service_area")
public class AreaServiceImpl implements DomainView {
    private static final String KEY_DOMAIN = "sp_domain_detail";

    /** The area of the domain dropped by the last clear, for refreshDomains. */
    private static volatile String clearedAreaId;

    @Override
    public void init(Context context) {
    }

    @Override
    public void clear() {
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getAreaId())) {
            clearedAreaId = domain.getAreaId();
        }
        SpUtils.remove(KEY_DOMAIN);
    }

    /**
     * The saved domain, or null when none is saved or it cannot be read.
     */
    @Override
    public Domain getDomain() {
        String json = SpUtils.getString(KEY_DOMAIN, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.fromJson(json, Domain.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Loads the domain published at the given URL and saves it.
     */
    @Override
    public Observable<Domain> loadDomains(String domainUrl) {
        return DomainManager.getInstance().queryDomain(domainUrl)
                .doOnNext(this::save);
    }

    /**
     * Loads the domain of an area and saves it; an answer without a domain fails with the
     * server's message.
     */
    @Override
    public Observable<SelectAreaDomainBean> loadSelectAreaDomains(final String areaId) {
        return DomainManager.getInstance().querySelectAreaDomain(areaId)
                .doOnNext(bean -> {
                    if (!bean.isSuccess() || bean.getData() == null || bean.getData().getDomains() == null) {
                        throw new CostomBizException(bean.getCode(),
                                TextUtils.isEmpty(bean.getMessage()) ? "请求地区域名失败" : bean.getMessage());
                    }
                    Domain domain = bean.getData().getDomains();
                    if (TextUtils.isEmpty(domain.getAreaId())) {
                        domain.setAreaId(areaId);
                    }
                    save(domain);
                });
    }

    /**
     * Loads the domain of the saved area again (after a clear, of the area cleared last).
     */
    @Override
    public void refreshDomains() {
        Domain domain = getDomain();
        String areaId = domain != null && !TextUtils.isEmpty(domain.getAreaId()) ? domain.getAreaId() : clearedAreaId;
        if (TextUtils.isEmpty(areaId)) {
            return;
        }
        loadSelectAreaDomains(areaId)
                .subscribeOn(Schedulers.io())
                .subscribe(bean -> Logger.info("refreshDomains: " + areaId),
                        e -> Logger.error("refreshDomains failed: " + e.getMessage()));
    }

    private void save(Domain domain) {
        DomainManager.getInstance().saveDomain(domain);
        NetworkManager.setDomain("portal_url", domain.getPortal_url());
    }
}
