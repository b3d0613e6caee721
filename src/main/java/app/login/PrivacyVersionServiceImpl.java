/*
 * Fetches the user's privacy agreement info on an io thread when onRefreshed is called and stores
 * it as JSON under "user_privacy_version", replacing any earlier value. Errors are only logged,
 * and init does nothing, so onRefreshed can run at any time after the router creates the service.
 */
package app.login;

import android.content.Context;

import app.log.Logger;
import app.login.domain.PortalPrivacyManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.solrino.login.bean.UserPrivacyEntity;
import com.valrivel.common.network.error.ResponseThrowable;

import io.reactivex.schedulers.Schedulers;

import observer.ResponseObserver;

import util.SpUtils;

import ui.Refreshable;

import util.JsonUtils;

/**
 * 实现获取隐私协议版本功能
 */
@Route(path = "/router_module_version/privacy_version")
public class PrivacyVersionServiceImpl implements Refreshable {
    @Override
    public void onRefreshed() {
        PortalPrivacyManager.getInstance().getUserPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResponseObserver<UserPrivacyEntity>() {
                    @Override
                    public void onError(ResponseThrowable e) {
                        Logger.error("getVersionInfo error: " + e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserPrivacyEntity o) {
                        // Stored as returned with no success check, so readers of
                        // "user_privacy_version" get whatever entity the request produced.
                        SpUtils.putString("user_privacy_version",
                                JsonUtils.toJson(o));
                    }
                });
    }

    @Override
    public void init(Context application) {

    }
}
