/*
 * Acts as a routed service behind VipView. It caches VIP grant data as JSON in shared preferences
 * and reads it back, loads stage info and the platform host over Rx and republishes them on
 * LiveBus keys, and registers the stored device token with a portal endpoint. showVipDialog and
 * getPlatform pass their streams through RxTransformers.ioToMainTransformer, while onVipExpired
 * subscribes and observes on the io scheduler. showGrantResult writes the "user_vip_info" entry
 * that getVipInfo parses. getPlatform writes "sp_bizpop_host_data", which onVipChecked clears
 * along with two stage keys. buildRequestBody and buildAuthHeader assemble the portal request from
 * cached user data and the access token.
 */
package app.service2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheStageInfoBean;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.PdGrantResultV3;
import com.valrivel.lib_base.bean.PlatformEntry;
import com.valrivel.lib_base.bus.LiveBus;

import app.common.UserInfoUtils;
import app.log.Logger;
import app.network2.RxTransformers;
import observer.ResponseObserver;
import app.service.PlatformRepository;
import app.service.PortalService;
import app.service.UserStageManager;
import util.SpUtils;
import ui.VipView;
import util.AppHolder;
import util.AppUtils;
import util.JsonUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 主模块路由服务
 */
@Route(path = "/router_module_main/service_main")
public class MainService implements VipView {
    @Override
    public void init(Context context) {

    }

    /**
     * Builds a JSON body from the app's manifest meta-data and the cached user. If the package
     * lookup fails, appKey stays "". If the bundle has no "UMENG_APPKEY" entry, String.valueOf
     * turns the null into the text "null". With no cached user the body is just "{}", because
     * every put sits inside the null check.
     */
    private RequestBody buildRequestBody() {
        Bundle metaData = null;
        try {
            ApplicationInfo applicationInfo = AppHolder
                    .getContext()
                    .getPackageManager()
                    .getApplicationInfo(AppUtils.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appKey = "";
        if (metaData != null) {
            appKey = String.valueOf(metaData.get("UMENG_APPKEY"));
        }
        JSONObject jsonObject = new JSONObject();

        CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
        if (cacheUserInfo != null) {
            // A JSONException stops at the failing put, so the body keeps only the fields put
            // before it.
            try {
                jsonObject.put("appName", AppUtils.getAppName());
                jsonObject.put("appKey", appKey);
                jsonObject.put("platformType", "android");
                jsonObject.put("deviceToken", SpUtils.getString("um_device_token",""));
                jsonObject.put("username", cacheUserInfo.getUserName());
                jsonObject.put("trueName", cacheUserInfo.getBizRealName());
                jsonObject.put("areacode", cacheUserInfo.getAreaId());
                jsonObject.put("userType", cacheUserInfo.getUserType());
                jsonObject.put("schoolId", cacheUserInfo.getOrgId());
                jsonObject.put("gradeCode", cacheUserInfo.getGradeCode());
                jsonObject.put("classId", "12");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
    }

    /**
     * Returns "Bearer " plus the access token, while the log line prints a fixed masked marker
     * rather than the token. Any exception while reading the token yields "" as the header.
     */
    private String buildAuthHeader() {
        try {
            Logger.info("token: " + "Bearer ***");
            return "Bearer " + UserInfoUtils.getAccessToken();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads cached stage info and republishes it on the "lb_key_stage_info" bus key. A failed
     * request posts null so subscribers still receive a value. A response that arrives but is not
     * isSuccess posts nothing at all.
     */
    @Override
    public void showVipDialog() {
        UserStageManager.getInstance()
                .getCacheStageInfo()
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<BaseUserResponse<CacheStageInfoBean>>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("getCacheStageInfo failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                        LiveBus.get("lb_key_stage_info").post(null);
                    }

                    @Override
                    public void onSuccess(BaseUserResponse<CacheStageInfoBean> entry) {
                        Logger.info("getCacheStageInfo success: " + entry);
                        if (entry != null && entry.isSuccess()) {
                            LiveBus.get("lb_key_stage_info").post(entry.getData());
                        }
                    }
                });
    }

    @Override
    public CacheUserVipInfo getVipInfo() {
        // Reads the JSON written by showGrantResult; an empty or absent entry returns null before
        // any parsing.
        String cacheUserVipInfoStr = SpUtils.getString("user_vip_info", "");
        if (TextUtils.isEmpty(cacheUserVipInfoStr)) {
            return null;
        }
        return JsonUtils.fromJson(cacheUserVipInfoStr, CacheUserVipInfo.class);
    }

    @Override
    public void onVipChecked() {
        // Resets the stored stage list, the term code and the platform host saved by getPlatform
        // to empty strings, so later reads find them empty.
        SpUtils.putString("sp_all_stage_info", "");
        SpUtils.putString("sp_user_stage_term_code", "");
        SpUtils.putString("sp_bizpop_host_data", "");
       
    }

    @Override
    public void onVipExpired() {
        // Registration runs only when a device token has been stored; with the default "" the
        // method does nothing.
        if (!TextUtils.isEmpty(SpUtils.getString("um_device_token",""))) {
            // Both subscribeOn and observeOn use the io scheduler, so the callbacks below run off
            // the main thread.
            PortalService.getInstance().queryPortal(buildAuthHeader(), buildRequestBody())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResponseObserver<ResponseBody>() {
                        @Override
                        public void onFailure(ResponseThrowable throwable) {
                            Logger.error(" get bindUMPushAccount error: " + throwable.getMessage());
                        }

                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            try {
                                // string() consumes the body once. optInt yields 0 for a missing
                                // or non-numeric "code", so only an explicit 200 logs success; any
                                // other code passes without a message.
                                String body = responseBody.string();
                                if (!TextUtils.isEmpty(body)) {
                                    JSONObject jsonObject = new JSONObject(body);
                                    int code = jsonObject.optInt("code");
                                    if (code == 200) {
                                        Logger.info("友盟绑定成功");
                                    }
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

    }

    @Override
    public void getPlatform() {
        // Fetches the platform entry, persists its host under "sp_bizpop_host_data" and posts the
        // same host string on "lb_key_platform_code" for listeners.
        PlatformRepository.getInstance()
                .getPlatform()
                .compose(RxTransformers.ioToMainTransformer())
                .compose(RxTransformers.errorResumeTransformer())
                .subscribe(new ResponseObserver<PlatformEntry>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(PlatformEntry entry) {
                        Logger.info("success: " + entry);
                        SpUtils.putString("sp_bizpop_host_data", entry.getData().getHost());
                        LiveBus.get("lb_key_platform_code", String.class).post(entry.getData().getHost());
                    }
                });
    }

    @Override
    public void showGrantResult(PdGrantResultV3.Data data, String memberLevels) {
        try {
            CacheUserVipInfo cacheUserVipInfo = new CacheUserVipInfo();
            cacheUserVipInfo.setPermitsell(data.permitSell);
            cacheUserVipInfo.setMemberLevels(memberLevels);
            cacheUserVipInfo.setCourseIds(data.getCourseIds());
            cacheUserVipInfo.setCurrentMemberLevel(data.getStageMemberLevels());
            SpUtils.putString("user_vip_info", JsonUtils.toJson(cacheUserVipInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
