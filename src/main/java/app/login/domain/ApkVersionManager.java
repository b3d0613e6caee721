/*
 * Fetches app version details and download URLs through one lazily created shared instance. Its
 * constructor points the "national_portal_url" domain at the configured center server, so that
 * domain is set before any call is made through getInstance. getVersionInfo adds two values to the
 * query: the stored "sp_bizpop_host_data" value, which is "-1" when nothing is stored, and the
 * user's area id. getApkUrl checks for an empty id first.
 */
package app.login.domain;

import android.text.TextUtils;

import api.AppVersionApi;

import app.common.UserInfoUtils;
import app.network3.NetworkManager;
import app.session.SignRepository;

import com.solrino.login.bean.ApkUrlBean;
import com.valrivel.lib_base.bean.VersionInfoDetail;
import com.valrivel.lib_base.config.AppConfig;

import io.reactivex.Observable;

import util.SpUtils;

public class ApkVersionManager extends SignRepository implements VersionService {
    public AppVersionApi versionApi = NetworkManager.create(AppVersionApi.class);

    public static final String DEFAULT_TYPE = "0";
    public static volatile ApkVersionManager instance;

    public ApkVersionManager() {
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls build only one
     * instance.
     */
    public static ApkVersionManager getInstance() {
        if (instance == null) {
            synchronized (ApkVersionManager.class) {
                if (instance == null) {
                    instance = new ApkVersionManager();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<VersionInfoDetail> getVersionInfo(String apkId) {
        String hostData = SpUtils.getString("sp_bizpop_host_data", "-1");
        String areaId = UserInfoUtils.getAreaId();

        return versionApi.queryAppVersion(apkId, DEFAULT_TYPE, hostData, areaId);
    }

    @Override
    public Observable<ApkUrlBean> getApkUrl(String apkId) {
        // An empty or null id ends as an error Observable without sending any request.
        if (TextUtils.isEmpty(apkId)) {
            return Observable.error(new Exception("apk resource id is null."));
        }
        return versionApi.getApkUrl(apkId);
    }
}
