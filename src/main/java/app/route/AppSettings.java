/*
 * Holds process-wide routing settings in static fields: fixed file names and JSON keys, the
 * mutable baseUrl, channel and appId strings, and a ConfigProvider that supplies the app and
 * channel codes. The setters on the INSTANCE singleton write these static fields directly, so
 * every caller shares one copy. setConfig or setConfigProvider must run before getConfig2,
 * getChannelCode or getAppCode2, because all three read the provider.
 */
package app.route;

import com.valrivel.lib_base.config.AppConfig;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class AppSettings {

    @NotNull
    public static final String MAIN_FILE_NAME = "main.json";

    @NotNull
    public static final String MAIN_ALL_FILE_NAME = "mainall.json";

    @NotNull
    public static final String VERSION_FILE_NAME = "version.json";

    @NotNull
    public static final String DEFAULT_KEY = "default";

    @NotNull
    public static final String VERSION_KEY = "version";

    @NotNull
    public static final String TABBAR_KEY = "tabbar";

    @NotNull
    public static final String HOME_KEY = "home";

    @NotNull
    public static final String OPTION_CARD_KEY = "optioncard";

    @NotNull
    public static final String HEADER_INFO_KEY = "headerinformation";

    @NotNull
    public static final String CU_PARAM_KEY = "cuparam";


    @NotNull
    public static String baseUrl = "";

    @NotNull
    public static String channel = "";

    @NotNull
    public static String appId = "YOUR_APP_ID";

    @NotNull
    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * Stays null until setConfig or setConfigProvider assigns it. Readers go through getConfig2,
     * so they get a failure instead of a null.
     */
    public static ConfigProvider config;


    /**
     * Supplies the app code and channel code that getAppCode2 and getChannelCode forward on each
     * call.
     */
    public interface ConfigProvider {
        @NotNull
        String getAppCode();

        @NotNull
        String getChannelCode();
    }


    public final void setConfig(@NotNull ConfigProvider config) {
        Intrinsics.checkNotNullParameter(config, "config");
        setConfigProvider(config);
    }

    public final void setBaseUrl(@NotNull String newBaseUrl) {
        Intrinsics.checkNotNullParameter(newBaseUrl, "<set-?>");
        baseUrl = newBaseUrl;
    }

    /**
     * Returns the provider set earlier. When none has been set, the Kotlin intrinsic throws
     * UninitializedPropertyAccessException naming "config", so the trailing return is never
     * reached.
     */
    @NotNull
    public final ConfigProvider getConfig2() {
        ConfigProvider configProvider = config;
        if (configProvider != null) {
            return configProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        return null;
    }

    public final void setConfigProvider(@NotNull ConfigProvider configProvider) {
        Intrinsics.checkNotNullParameter(configProvider, "<set-?>");
        config = configProvider;
    }

    /**
     * Reads the channel code from the provider on each call, not from the static channel field
     * that setChannel writes.
     */
    @NotNull
    public final String getChannelCode() {
        return getConfig2().getChannelCode();
    }

    public final void setChannel(@NotNull String newChannel) {
        Intrinsics.checkNotNullParameter(newChannel, "<set-?>");
        channel = newChannel;
    }

    /**
     * The result depends only on AppConfig's online-mode flag and is one of two fixed ids. The
     * static appId field written by setAppId is not read here.
     */
    @NotNull
    public final String getAppId() {
        return AppConfig.getInstance().getConfig().isOnlineMode() ? "YOUR_APP_ID" : "YOUR_TEST_APP_ID";
    }

    public final void setAppId(@NotNull String newAppId) {
        Intrinsics.checkNotNullParameter(newAppId, "<set-?>");
        appId = newAppId;
    }

    @NotNull
    public final String getAppCode2() {
        return getConfig2().getAppCode();
    }
}
