/*
 * Application startup. It sets the default refresh header factory at class load, installs MultiDex
 * and Tinker in attachBaseContext, and in onCreate registers the app configuration before running
 * the rest of startup. initCore, initPrivacy and initServices run in that order on the calling
 * thread. Web view, SDKs, toast style and user session then run in order as one AsyncTaskRunner
 * task. Many steps are gated by isDebug2, which returns false here, and push, Bugly and the web
 * view kernel also depend on privacy consent.
 */
package com.renlavik.uxinexpert;

import util.AppEnv;
import util.AppHolder;
import util.CacheConfig;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import me.jessyan.autosize.AutoSizeConfig;
import com.valrivel.lib_audio.AudioManager;
import com.valrivel.lib_audio.audio.config.AudioConfig;
import com.valrivel.lib_base.base.BaseApplication;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_base.config.IAppConfig;
import com.valrivel.lib_video.PlayerConfig;
import com.valrivel.lib_video.PlayerManager;
import com.valrivel.lib_video.player.cache.ProxyVideoCacheManager;
import com.valrivel.lib_widget.refresh.MyRefreshLottieHeader;
import com.blankj.utilcode.util.ToastUtils;
import com.youth.banner.util.LogUtils;

import app.analytics.UmengAnalytics;
import app.common.AppUtils;
import app.common.DeviceIdHelper;
import app.common.ExternalStorageProvider;
import app.common.ForegroundTracker;
import app.common.UserInfoUtils;
import app.log.LogConfig;
import app.log.Logger;
import app.navigation.BizPopManager;
import app.network3.NetworkConfig;
import app.network3.NetworkManager;
import app.privacy.PrivacyPolicyManager;
import app.push3.ShareHelper;
import app.push3.UmengInitializer;
import app.route.AppSettings;
import app.route2.RouteNavigator;
import ui.Refreshable;
import app.stats.EventStats;

import util.SpUtils;

import lib.widget.WidgetViewFactory;

import lanvavan.ProcessUtils;

import push.callback.PushRegisterCallback;

import app.init.ComponentInitializer;
import app.task.AsyncTaskRunner;
import app.component.ComponentRegistry;
import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import app.debug.DebugFlags;
import app.web.WebViewHelper;
import app.common.VersionUtils;

public class MyApplication extends BaseApplication {


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Called for each SmartRefreshLayout that has no header of its own; registering in a
            // static block makes this creator active before any layout is built.
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, RefreshLayout state) {
                state.setPrimaryColorsId(R.color.colorPrimary,android.R.color.white);
                return new MyRefreshLottieHeader(context);
            }
        });
    }



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load; Tinker is installed whenever isDebug2 is false, which with the override below
        // is always.
        MultiDex.install(this);
        if (!isDebug2()){
            Beta.installTinker();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initConfig has to come first because initPush and initWebView read
        // AppConfig.getConfig(), and the AppSettings provider is set there.
        initConfig();
        initAsync();
    }
    private void initConfig() {
        AppConfig.getInstance().config(new IAppConfig() {
            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public boolean isOnlineMode() {
                // Online mode is the inverse of the stored sp_domain_debug_mode flag, but only
                // when isDebug is true; isDebug returns false, so this returns true and
                // getDomainServer picks the online host.
                if (isDebug()){
                    boolean isDev  = SpUtils.getBoolean("sp_domain_debug_mode",true);
                    return !isDev;
                }else {
                    return true;
                }
            }

            @Override
            public boolean isAPMToolsOpened() {
                //APM工具 集成 关闭
                return false;
            }
            @NonNull
            @Override
            public String getDeviceId() {
                return DeviceIdHelper.getInstance().getDeviceId();
            }
            @Override
            public String getAppName() {
                return getString(R.string.app_name);
            }

            @Override
            public String getUIConfigCode() {
                return getString(R.string.app_ui_config_code);
            }

            @Override
            public String getAppCode() {
                return getString(R.string.app_code);
            }

            @Override
            public String getDomainServer() {
                return isOnlineMode() ? "domain-online.example" : "domain-test.example";
            }

            @Override
            public String getDeviceType() {
                return "2";
            }

            @Override
            public int getAppIcon() {
                return R.mipmap.ic_launcher;
            }

            @Override
            public String getCenterServerUrl() {
                if (isDebug()){
                    SpUtils.getBoolean("sp_domain_debug_mode",true);
                }
                // A system property named uxin.center_server_url overrides the default center URL;
                // initServices reads the same property with the same default, so the two must be
                // kept in step.
                return System.getProperty("uxin.center_server_url","https://center-server.example");
            }

            @Override
            public boolean isTeacherApp() {
                return false;
            }
        });

        AppSettings.INSTANCE.setConfigProvider(new AppSettings.ConfigProvider() {
            @Override
            public String getChannelCode() {
                String domain = UserInfoUtils.getPortalUrl();
                // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
                // portal URL yields the channel code default.
                if (TextUtils.isEmpty(domain)) {
                    domain = "default";
                }
                LogUtils.i("CubeConfig getDomain: " + domain);
                return domain;
            }

            @Override
            public String getAppCode() {
                // The debug app code is chosen only when isDebug2 is true and online mode is off;
                // since isDebug2 is false, the release code is always returned.
                return isDebug2() && !AppConfig.getInstance().getConfig().isOnlineMode() ? "YOUR_DEBUG_APP_CODE" : "YOUR_APP_CODE";
            }
        });

    }

    /**
     * Called from the background task after initWebView; push setup comes first, followed by the
     * debug flag, vector support, the skin loader and screen adaptation.
     */
    private void initSdks(Application application) {
        initPush(application);
        DebugFlags.debug = isDebug2();
        //兼容包
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The skin's status-bar colour is off whatever isDebug2 returns.
        SkinCompatManager.withoutActivity(this)
                .addStrategy(new ExternalStorageProvider())
                .addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new WidgetViewFactory())
                .addInflater(new SkinConstraintViewInflater())
                .setSkinStatusBarColorEnable(false)
                .loadSkin();

        // Screen adaptation scales by width, with the screen height read once from the device at
        // startup.
        AutoSizeConfig.getInstance()
                .setBaseOnWidth(true)
                .setScreenHeight(ScreenUtils.getScreenHeight());
    }


    /**
     * Reached only from initWebView when privacy consent is given; the user name is reported to
     * Bugly as the device ID.
     */
    private  void initBugly(Context context){

        if (isDebug2()){
            //debug环境下不上传
            return;
        }
        BuglyStrategy strategy = new CrashReport.UserStrategy(context);

        strategy.setDeviceID(UserInfoUtils.getUserName());
        Bugly.init(context,"YOUR_BUGLY_APP_ID", false, strategy);
        Bugly.setIsDevelopmentDevice(context, false);
    }

    private void initAsync() {
        // These three steps run synchronously in onCreate, so the Umeng preInit in initPrivacy
        // finishes before the background task below can call UmengInitializer.init in initPush.
        initCore(BaseApplication.getInstance());
        initPrivacy();
        initServices(this);

        // The task runs initWebView, initSdks, configToast and initUserSession one after another,
        // so Bugly starts before push and before the skin is loaded.
        AsyncTaskRunner.getInstance().execute(() -> {
            //登录初始化
            initWebView();
            initSdks(BaseApplication.getInstance());
            configToast();
            initUserSession();
        });
    }


    private void initPush(Application application) {

        if (isDebug2()) {
            return;
        }
        // Share platform configuration and Umeng analytics run whether or not consent was given;
        // only push registration is gated on privacy consent.
        ShareHelper.initPlatformConfig(application);
        if (PrivacyPolicyManager.getInstance().isAllowed()) {
            UmengInitializer.init(application, new PushRegisterCallback() {
                @Override
                public void onSuccess(String pushRegId) {
                    Logger.info(UserInfoUtils.getUserName() + "  push_reg_id: " + pushRegId);
                }

                @Override
                public void onDeviceToken(String deviceToken) {
                    // Each received device token overwrites the one stored under um_device_token.
                    SpUtils.putString("um_device_token", deviceToken);
                }

                @Override
                public void onFailure(String message) {
                    // Failures are reported to Umeng analytics together with the current user
                    // name.
                    MobclickAgent.reportError(application, "username:" + UserInfoUtils.getUserName() + "  " + message);
                }
            });
        }
        UmengAnalytics.getInstance().init(this, AppConfig.getInstance().getConfig().isDebug());
    }


    private void initServices(Context context) {

        // Event statistics use the center server URL and the package name com.renlavik.uxin.yxgs;
        // the lifecycle tracker sees only activities created after this registration.
        EventStats.init(context, System.getProperty("uxin.center_server_url","https://center-server.example"), "com.renlavik.uxin.yxgs");
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        ComponentRegistry.getInstance().init(context);
    }


    private void initCore(Application application) {
        //初始化AppHolder
        AppHolder.init(application);

        //初始化日志
        LogConfig logConfig = new LogConfig(this);
        // Console output is enabled and file logging disabled before Logger.init receives this
        // configuration.
        logConfig.setDirName("log_yxgs");
        logConfig.setConsoleOutput(true);
        logConfig.setLevel(4);
        logConfig.setMaxFiles(2);
        logConfig.setFileSuffix(".log");
        logConfig.setEncrypt(false);
        logConfig.setFileLog(false);
        Logger.init(this, logConfig);
        ComponentInitializer.init(BaseApplication.getInstance());


        //初始化LiveDataBus
        LiveBus.config(isDebug2());

        //网络日志
        NetworkManager.init(application, new NetworkConfig() {
            @Override
            public boolean isDebug() {
                return isDebug2();
            }

            @Override
            public String getAppId() {

                // The numeric app id from AppEnv is passed as its decimal string.
                return String.valueOf(AppEnv.getAppIdValue());
            }

            @Override
            public String getAppSecret() {
                return AppEnv.getAppSecretValue();
            }
        });

        // 设置默认的bgm音量
        AudioManager.setConfig(AudioConfig.newBuilder()
                .setBgmDefaultLeftVolume(0.1f)
                .setBgmDefaultRightVolume(0.1f)
                .build());

        // Video playback caching is enabled with the limit from CacheConfig; the cached files are
        // cleared below when AppUtils.elapsedTime exceeds the fixed threshold.
        PlayerManager.setConfig(PlayerConfig.newBuilder().setCacheEnable(true).setCacheMaxSize(CacheConfig.getMaxSize()).build());

        // 只在启动的时候，清理过往的缓存
        if (AppUtils.elapsedTime() > 172800) {
            // 前端video-cache缓存清理
            ProxyVideoCacheManager.clearAllCache(getApplicationContext());
        }

        //日志打印渠道信息
        AppUtils.logChannel(this);
    }

    private void initPrivacy() {
        // Fetches the privacy text for the consent dialog, which shows the stored one.
        Refreshable privacyVersion = (Refreshable) RouteNavigator.getService("/router_module_version/privacy_version");
        // When the route lookup yields null, the refresh is skipped.
        if (privacyVersion != null) {
            privacyVersion.onRefreshed();
        }
        // Umeng preInit runs only when isDebug2 is false, which here is always, and it runs before
        // the full init that initPush performs on the background task.
        if (isDebug2()) {
            return;
        }
        //1 先执行友盟的初始化
        UmengInitializer.preInit(BaseApplication.getInstance());
    }


    //统一配置Toast
    public void configToast() {
        //Toast
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        // Toast styling runs on the background task, so a toast shown before that task reaches
        // this point still uses the default look.
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.black80));
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));
    }

    public void initUserSession() {
        // onCreate runs in every process of the app; session and web view setup are limited to the
        // main process, while the other steps run in each process.
        if (!ProcessUtils.isMainProcess(BaseApplication.getInstance())) {
            return;
        }
        //3 初始化用户信息
        //判断是否登录
        if (!TextUtils.isEmpty(SpUtils.getString("user_info", ""))) {
            // A non-empty stored user_info is treated as a logged-in user and the business pop-up
            // is hidden; otherwise its cached data is cleared.
            BizPopManager.getInstance().setBizPopVisible(false);
        } else {
            BizPopManager.getInstance().clearBizPopCache();
        }

    }

    public void initWebView() {
        if (!ProcessUtils.isMainProcess(BaseApplication.getInstance())) {
            return;
        }

        // The stored kernel switch, false when unset, decides the kernel only when consent has
        // been given.
        boolean webKernelSystem = (boolean) SpUtils.getBoolean("sp_web_kernel_switch_system", false);
        LogUtils.i("init webview with system kernel: " + webKernelSystem);

        if (PrivacyPolicyManager.getInstance().isAllowed()) {
            WebViewHelper.init(BaseApplication.getInstance(), AppConfig.getInstance().getConfig().isDebug(), DeviceIdHelper.getInstance().getDeviceId(), webKernelSystem);
            //bugly 初始化
            initBugly(this);
        } else {
            // Without consent, the web view is released and re-initialised with the system kernel
            // forced on, and Bugly is not started.
            WebViewHelper.release();
            // 释放 webview 资源
            WebViewHelper.init(BaseApplication.getInstance(), AppConfig.getInstance().getConfig().isDebug(), DeviceIdHelper.getInstance().getDeviceId(), true);
        }

        // The user agent embeds the app version name, so a version name V gives
        // uxin_android/V/mobile/parent/yxgs.
        WebViewHelper.setUserAgent("uxin_android/" + VersionUtils.getVersionName(BaseApplication.getInstance()) + "/mobile/parent/yxgs");
    }

    /**
     * Always false, so every isDebug2 check in this class takes its non-debug branch: Tinker,
     * Bugly, push and Umeng preInit all run.
     */
    @Override
    public boolean isDebug2() {
        return false;
    }




}
