/*
 * Treats an empty icon value, or the one fixed name it is compared with, as the default resource.
 */
package app.content;

import android.text.TextUtils;

/**
 * 检查默认资源
 */
public class DefaultResourceChecker {
    public static boolean isDefaultResource(String icon) {
        return TextUtils.isEmpty(icon) || icon.equals("nrmsui_resourceapl_mobile");
    }
}
