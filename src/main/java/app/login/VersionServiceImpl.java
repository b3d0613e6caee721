/*
 * Checks for a newer app version: showMessage fetches version info for the given timestamp, stops
 * the chain by throwing when the response is missing, unsuccessful or not newer, and otherwise
 * fetches the APK URL by version id. The URL is attached to the version detail, which is then
 * posted as JSON on "lb_key_version_info". The versionInfo field carries the detail from the first
 * flatMap step to the second, so overlapping calls share it.
 */
package app.login;

import android.content.Context;
import android.text.TextUtils;

import app.common.VersionUtils;
import app.log.Logger;
import app.login.domain.ApkVersionManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.solrino.login.bean.ApkUrlBean;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.VersionInfoDetail;
import com.valrivel.lib_base.bus.LiveBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import observer.ResponseObserver;

import ui.Titled;

import util.AppUtils;
import util.JsonUtils;

/**
 * 实现获取版本功能
 */
@Route(path = "/router_module_version/service_version")
public class VersionServiceImpl implements Titled {

    /**
     * Written in the first step and read in the second; it stays set after the call, holding the
     * last newer version found.
     */
    public VersionInfoDetail versionInfo;

    @Override
    public void showMessage(String timestamp) {
        // 获取版本号
        ApkVersionManager.getInstance().getVersionInfo(timestamp)
                .flatMap(new Function<VersionInfoDetail, ObservableSource<ApkUrlBean>>() {
                    @Override
                    public ObservableSource<ApkUrlBean> apply(@NonNull VersionInfoDetail s)
                            throws Exception {
                        // Any throw here becomes onError below, so "don't need update." or the
                        // server message only reaches the log and nothing is posted.
                        if (s == null || !s.isSuccess() || !isLowerVersion(s.getData().getVersion())) {
                            String msg;
                            if (s == null || TextUtils.isEmpty(s.getMessage())) {
                                msg = "don't need update.";
                            } else {
                                msg = s.getMessage();
                            }
                            throw new Exception(msg);
                        }
                        // Kept in the field because the next step receives only the ApkUrlBean.
                        versionInfo = s;
                        return ApkVersionManager.getInstance().getApkUrl(s.getData().getId());
                    }
                })
                .flatMap(new Function<ApkUrlBean, ObservableSource<VersionInfoDetail>>() {
                    @Override
                    public ObservableSource<VersionInfoDetail> apply(@NonNull ApkUrlBean apk)
                            throws Exception {
                        // An empty URL fails the chain just like a missing response.
                        if (apk == null|| versionInfo == null || TextUtils.isEmpty(apk.getData())) {
                            throw new Exception("get apk url error.");
                        }
                        versionInfo.getData().setApkUrl(apk.getData());
                        // Observable.just re-emits the same detail object, now carrying the APK
                        // URL.
                        return Observable.just(versionInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<VersionInfoDetail>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getVersionInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(VersionInfoDetail o) {
                        if (o != null && o.isSuccess()) {
                            // Uses post with no delay, unlike the postDelay calls elsewhere, so
                            // listeners get it as soon as the request chain succeeds.
                            LiveBus.get("lb_key_version_info", String.class).post(JsonUtils.toJson(o));
                        }
                    }
                });
    }

    /**
     * 判断是否为历史版本
     *
     * @param newVersion 最新版本号
     * @return true 当前为老版本
     */
    private boolean isLowerVersion(String newVersion) {
        // An update is needed only when compareVersions returns exactly -1 for the current and the
        // new version; any other result, including equal versions, means no update.
        return -1 == VersionUtils.compareVersions(AppUtils.getAppVersion(),
                newVersion);
    }

    /**
     * No setup; showMessage needs no prior call.
     */
    @Override
    public void init(Context application) {

    }
}
