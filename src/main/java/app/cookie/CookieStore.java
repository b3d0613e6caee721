/*
 * Contract for storing OkHttp cookies by request URL. It lets a caller read the cookies for one
 * URL or all of them, save one or many, and delete one cookie, a URL's cookies or everything, with
 * removals returning a boolean.
 */
package app.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.List;

public interface CookieStore {

    /**
     * 获取请求地址下的Cookie
     */
    List<Cookie> loadCookies(HttpUrl url);


    /**
     * 获取请求地址下的Cookie
     */
    List<Cookie> getCookiesForUrl(HttpUrl uri);


    /**
     * 保存Cookie
     */
    void saveCookies(HttpUrl url, List<Cookie> cookies);

    /**
     * 获取所有保存的Cookie
     */
    List<Cookie> getAllCookies();

    /**
     * 删除所有Cookie
     */
    boolean clearAll();

    /**
     * 删除指定url的所有cookie
     */
    boolean removeAllForUrl(HttpUrl url);

    /**
     * 删除指定的Cookie
     */
    boolean removeCookie(HttpUrl url, Cookie cookie);

    /**
     * 保存Cookie
     */
    void saveCookie(HttpUrl url, Cookie cookie);

}
