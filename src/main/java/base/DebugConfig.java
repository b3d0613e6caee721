package base;

import com.valrivel.lib_base.config.AppConfig;

import web.WebKernelUtils;

/**
 * Debug switches of the web screens: a debug build, and whether the pages run on the X5 kernel.
 */
public class DebugConfig {

    public static boolean isDebugMode() {
        return AppConfig.getInstance().getConfig().isDebug();
    }

    public static boolean isX5Enabled() {
        return WebKernelUtils.isX5Kernel();
    }
}
