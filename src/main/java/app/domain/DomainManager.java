/*
 * Resolves portal domains through the net.obtedex.DomainApi Retrofit service and stores a chosen
 * domain in shared preferences as JSON. Its constructor registers the configured center server URL
 * under the "national_portal_url" key. setDomain accepts that URL only if it starts with "http".
 */
package app.domain;

import app.network3.NetworkManager;
import app.session.SignRepository;
import util.SpUtils;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectArea;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;
import com.valrivel.lib_base.config.AppConfig;

import io.reactivex.Observable;

import util.JsonUtils;
import util.TimeUtils;

public class DomainManager extends SignRepository implements DomainApi {

    public static DomainManager instance;

    public DomainManager() {
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    /**
     * The method is synchronized, so concurrent first calls construct only one instance.
     */
    public synchronized static DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    @Override
    public Observable<Domain> queryDomain(String schoolCode) {
        // A new service proxy is made on every call, and NetworkManager.create throws if init has
        // not set the global Retrofit.
        return NetworkManager.create(net.obtedex.DomainApi.class).getDomain(schoolCode);
    }

    @Override
    public void saveDomain(Domain domain) {
        // Stamps the current time before serializing, so the stored JSON records when the domain
        // was saved.
        domain.setDomainTime(TimeUtils.getCurrentTime());
        SpUtils.putString("sp_domain_detail", JsonUtils.toJson(domain));
    }

    @Override
    public Observable<SelectAreaDomainBean> querySelectAreaDomain(String areaId) {
        return NetworkManager.create(net.obtedex.DomainApi.class).getDomainByArea(areaId);
    }

    @Override
    public Observable<SelectArea> querySelectArea(String areaId) {
        return NetworkManager.create(net.obtedex.DomainApi.class).getChildAreas(areaId);
    }
}
