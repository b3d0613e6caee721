/*
 * Fetches the platform's business popups from the central server, caches them in SharedPreferences
 * and posts the first cached popup on the "lb_key_bizpop" LiveBus channel. showProgress runs the
 * request on the io scheduler and, once both caches are written, calls hideProgress if the visible
 * flag is set. hideProgress can also be called by itself to repost from the cache alone.
 * setProgressVisible writes that flag.
 */
package com.android.lib_bizpop;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import api.RawUrlApi;
import app.log.Logger;
import app.network3.NetworkManager;
import io.reactivex.schedulers.Schedulers;
import observer.ResponseObserver;
import okhttp3.ResponseBody;
import ui.ProgressView;
import util.SpUtils;

/**
 * 业务弹窗服务：从中心服务器取平台的业务弹窗，缓存在 "sp_bizpop_ALL_data"（弹窗列表）和
 * "sp_bizpop_host_data"（平台），可见时把首页的弹窗发到 "lb_key_bizpop"。
 */
@Route(path = "/router_module_bizpop/service_bizpop")
public class BizPopServiceImpl implements ProgressView {

    /**
     * Volatile because onSuccess reads it on an io thread, while setProgressVisible may write it
     * from another thread.
     */
    public volatile boolean visible;

    @Override
    public void init(Context context) {

    }

    /**
     * Loads the popups into the caches; while visible, the home's popup is posted at once.
     */
    @Override
    public void showProgress() {
        NetworkManager.create(RawUrlApi.class)
                .getByUrl(AppConfig.getInstance().getConfig().getCenterServerUrl() + "/app/api/v1/bizpop/list")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("get bizpop error: " + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseBody body) {
                        try {
                            // Expects {"data": {"popups": [...], "host": "..."}}; a missing key or
                            // a malformed body throws JSONException into the catch below.
                            JSONObject data = new JSONObject(body.string()).getJSONObject("data");
                            SpUtils.putString("sp_bizpop_ALL_data", data.getJSONArray("popups").toString());
                            // Runs after the popups list is stored, so if "host" is missing the
                            // new list is already cached while the old host stays.
                            SpUtils.putString("sp_bizpop_host_data", data.getString("host"));
                        } catch (IOException | JSONException e) {
                            Logger.error("get bizpop error: " + e.getMessage());
                            // On any failure nothing is posted, so a bad response never shows a
                            // popup.
                            return;
                        }
                        // Posts only while visible; otherwise the cache waits for a later
                        // hideProgress call.
                        if (visible) {
                            hideProgress();
                        }
                    }
                });
    }

    /**
     * Posts the home's popup, the first one cached, on "lb_key_bizpop" again.
     */
    @Override
    public void hideProgress() {
        try {
            // The "[]" default makes an empty cache post nothing instead of throwing.
            JSONArray popups = new JSONArray(SpUtils.getString("sp_bizpop_ALL_data", "[]"));
            if (popups.length() > 0) {
                // Only the first popup is posted, as its JSON text; a cache of three popups sends
                // the first object and skips the other two.
                LiveBus.get("lb_key_bizpop", String.class).post(popups.getJSONObject(0).toString());
            }
        } catch (JSONException e) {
            Logger.error("bizpop cache error: " + e.getMessage());
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        this.visible = visible;
    }
}
