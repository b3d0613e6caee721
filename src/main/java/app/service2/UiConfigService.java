/*
 * Keeps the cached UI configuration current for the user type by comparing a remote view version
 * with the locally stored one. onNavigate records the platform and requests the version. When no
 * version is cached or the remote one is strictly newer, it stages the storage key and version
 * JSON in the pending fields and calls onBack. onBack downloads the full configuration, hands it
 * to UiConfigCache for parsing, and only then stores the staged version through putUiConfig. Both
 * request bodies share the UI config code, app version, platform field and a stage or grade code
 * chosen by app type, and both calls observe on the Android main thread.
 */
package app.service2;

import util.JsonUtils;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.navigation.UiConfigCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.ViewVersionBean;
import com.valrivel.lib_base.config.AppConfig;

import ui.Navigable;

import app.common.UserInfoUtils;

import app.log.Logger;

import observer.ResponseObserver;

import app.service.NationalPortalManager;

import util.SpUtils;

import util.AppUtils;

/**
 * description UI 配置路由服务
 */
@Route(path = "/router_module_uiconfig/service_uiconfig")
public class UiConfigService implements Navigable {
    /**
     * Set by onNavigate before any request is built. Both form bodies read it, so a later onBack
     * sends the platform from the most recent onNavigate.
     */
    public String platform;

    /**
     * Version key and JSON staged by onNavigate for onBack. They are stored and cleared together
     * only after a successful config parse, so a failed download leaves them staged for the next
     * successful onBack.
     */
    private String pendingSpKey;
    private String pendingVersionJson;


  

    /**
     * Full-config request: the same fields as buildConfigVersionBody plus an empty "type".
     */
    private RequestBody buildConfigSyncBody() {
        return new FormBody.Builder()
                .add("app_code", AppConfig.getInstance().getConfig().getUIConfigCode())
                .add("app_version", AppUtils.getAppVersion())
                .add("app_type", "Android")
                .add("platform", platform)
                .add("grade", getStageOrGradeCode())
                .add("type", "")
                .build();
    }

    private RequestBody buildConfigVersionBody() {
        return new FormBody.Builder().add("app_code", AppConfig.getInstance().getConfig().getUIConfigCode()).add("app_version", AppUtils.getAppVersion())
                .add("app_type", "Android")
                .add("platform", platform)
                .add("grade", getStageOrGradeCode()).build();
    }

    @Override
    public void onNavigate(String platform) {
        // Assigned first because buildConfigVersionBody, called just below, reads this field.
        this.platform = platform;
        NationalPortalManager.getInstance()
                .getViewVersion(buildAuthHeader(), buildConfigVersionBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ViewVersionBean>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ViewVersionBean bean) {
                        try {
                            String spKey = "";
                            // Each user type keeps its own version key, so a teacher, parent or
                            // student is compared only against the version cached for that type.
                            switch (currentUserType(UiConfigService.this)) {
                                case 0: //teacher
                                    spKey = "sp_ui_cache_teacher_config_version";
                                    break;
                                case 1: //parent
                                    spKey = "sp_ui_cache_parent_config_version";
                                    break;
                                case 2: //student
                                    spKey = "sp_ui_cache_student_config_version";
                                    break;
                                default:
                                    throw new IllegalStateException("Unexpected value: " + currentUserType(UiConfigService.this));
                            }
                            // A null parse result counts as having no cached version: the full
                            // config is fetched, and the new bean stored with it.
                            ViewVersionBean viewVersionBean = JsonUtils.fromJson(SpUtils.getString(spKey, ""), ViewVersionBean.class);
                            //本地存储的存在
                            if (viewVersionBean != null) {
                                // Reduces a version to its digits, so "v1.2.3" becomes 123. Any
                                // other character makes Long.valueOf throw, and a null getData()
                                // throws too; the catch below then ends the callback without a
                                // refresh.
                                long cacheVersion = 0;
                                if (!TextUtils.isEmpty(viewVersionBean.getData().getVersion())) {
                                    String versionStr = viewVersionBean.getData().getVersion().replace("v", "");
                                    versionStr = versionStr.replace("V", "");
                                    versionStr = versionStr.replace(".", "");
                                    cacheVersion = Long.valueOf(versionStr);
                                }
                                long newVersionCode = 0;
                                if (!TextUtils.isEmpty(bean.getData().getVersion())) {
                                    String versionStr = bean.getData().getVersion().replace("v", "");
                                    versionStr = versionStr.replace("V", "");
                                    versionStr = versionStr.replace(".", "");
                                    newVersionCode = Long.valueOf(versionStr);
                                }

                                // Only a strictly newer version refreshes the config and replaces
                                // the cached version; an equal or older one changes nothing.
                                // The new version is stored only after onBack has fetched the
                                // full config.
                                if (compareVersions(bean.getData().getVersion(), viewVersionBean.getData().getVersion()) > 0) {
                                    // Staged before onBack is called, because onBack's success
                                    // callback reads these fields.
                                    pendingSpKey = spKey;
                                    pendingVersionJson = JsonUtils.toJson(bean);
                                    onBack();
                                }
                            } else {
                                // With nothing cached the fetch always happens, and this version
                                // becomes the first one stored.
                                pendingSpKey = spKey;
                                pendingVersionJson = JsonUtils.toJson(bean);
                                onBack();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    /**
     * Compares dot-separated numeric parts after dropping v and V, treating missing parts as 0.
     * For example, "v1.10" against "1.9" splits into [1,10] and [1,9], and at index 1, 10 > 9
     * returns 1. "1.2" against "1.2.0" returns 0, and an empty string counts as all zeros. A
     * non-numeric part throws NumberFormatException to the caller.
     */
    private static int compareVersions(String newVersion, String cachedVersion) {
        String[] n = TextUtils.isEmpty(newVersion) ? new String[0] : newVersion.replace("v", "").replace("V", "").split("\\.");
        String[] c = TextUtils.isEmpty(cachedVersion) ? new String[0] : cachedVersion.replace("v", "").replace("V", "").split("\\.");
        for (int i = 0; i < Math.max(n.length, c.length); i++) {
            long nv = i < n.length && !n[i].isEmpty() ? Long.parseLong(n[i]) : 0;
            long cv = i < c.length && !c[i].isEmpty() ? Long.parseLong(c[i]) : 0;
            if (nv != cv) {
                return nv > cv ? 1 : -1;
            }
        }
        return 0;
    }

    private void putUiConfig(String spKey, String uiConfigStr) {
        UiConfigCache.getInstance().putCache(spKey, uiConfigStr);
    }

   
    /**
     * Static route from the anonymous observer in onBack to the private putUiConfig.
     */
    public static void storeUiConfig(UiConfigService uiConfigService, String spKey, String data) {
        uiConfigService.putUiConfig(spKey, data);
    }

    @Override
    public void onBack() {
        // Can also be called on its own. Then nothing is pending and only the configuration is
        // cached.
        NationalPortalManager.getInstance()
                .fetchPortal(buildAuthHeader(), buildConfigSyncBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onFailure(ResponseThrowable throwable) {
                        Logger.error("failure: " + throwable.getLocalMessage() + ": " + throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(ResponseBody entry) {
                        try {
                            // Parsing comes before storing the version. If reading or parsing the
                            // body throws, no version is recorded, so the next onNavigate still
                            // sees the old version and fetches again.
                            UiConfigCache.getInstance().parseAndCacheConfig(currentUserType(UiConfigService.this), entry.string(), true);
                            if (pendingSpKey != null) {
                                storeUiConfig(UiConfigService.this, pendingSpKey, pendingVersionJson);
                                pendingSpKey = null;
                                pendingVersionJson = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });


    }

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
     * A teacher app always maps to 0 whatever the user; otherwise a parent is 1 and anyone else 2.
     * The value picks the cache key in onNavigate and is passed to parseAndCacheConfig.
     */
    private int resolveUserType() {
        if (AppConfig.getInstance().getConfig().isTeacherApp()) {
            return 0;
        }
        if (UserInfoUtils.isParent()) {
            return 1;
        }
        return 2;
    }

    public static int currentUserType(UiConfigService uiConfigService) {
        return uiConfigService.resolveUserType();
    }

    @Override
    public void init(Context context) {

    }

    /**
     * A teacher app sends the study stage code and other apps send the grade code. A missing
     * cached user or a null code sends "".
     */
    private String getStageOrGradeCode() {
        String code = "";
        CacheUserInfo cacheUserInfo = UserInfoUtils.getCacheUserInfo();
        if (cacheUserInfo == null) {
            return code;
        }
        String stageCode = UserInfoUtils.getCacheUserInfo().getStudyStageCode();
        String gradeCode = UserInfoUtils.getCacheUserInfo().getGradeCode();
        if (AppConfig.getInstance().getConfig().isTeacherApp()) {
            if (stageCode != null) {
                code = stageCode;
            }

        } else {
            if (gradeCode != null) {
                code = gradeCode;
            }
        }
        return code;
    }
}
