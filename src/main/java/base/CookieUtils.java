package base;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;

import java.util.List;

/**
 * Cookies of the X5 web views for a domain such as ".example.com" (the domain and its
 * subdomains).
 */
public class CookieUtils {

    public static String getCookie(Context context, String domain) {
        return CookieManager.getInstance().getCookie(toUrl(domain));
    }

    /**
     * Each cookie is "name=value"; it is set on the whole domain, path "/".
     */
    public static void setCookie(Context context, String domain, List<String> cookies) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        for (String cookie : cookies) {
            if (!TextUtils.isEmpty(cookie)) {
                manager.setCookie(toUrl(domain), cookie + "; domain=" + domain + "; path=/");
            }
        }
        manager.flush();
    }

    private static String toUrl(String domain) {
        return "https://" + (domain.startsWith(".") ? domain.substring(1) : domain);
    }
}
