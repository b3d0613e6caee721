package util;

import com.valrivel.lib_base.config.AppConfig;

import app.config2.AppConstants;

/**
 * Host of this app's own vcom:// links: the teacher or the parent package.
 */
public class HostConfig {

    public static String getHost() {
        return AppConfig.getInstance().getConfig().isTeacherApp()
                ? AppConstants.teacherPackage : AppConstants.parentPackage;
    }
}
