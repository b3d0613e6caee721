package app.cookie;

import http.FileProviderUtils;
import http.RequestUrl;

import java.util.List;

/**
 * MemoryCookieStore and PersistentCookieStore both key cookies by url.host(). Their loadCookies
 * may change stored state, while getCookiesForUrl only copies out.
 */
public interface CookieStore {

    /**
     * 获取请求地址下的Cookie
     */
    List<FileProviderUtils> loadCookies(RequestUrl url);


    /**
     * 获取请求地址下的Cookie
     */
    List<FileProviderUtils> getCookiesForUrl(RequestUrl uri);


    /**
     * 保存Cookie
     */
    void saveCookies(RequestUrl url, List<FileProviderUtils> cookies);

    /**
     * 获取所有保存的Cookie
     */
    List<FileProviderUtils> getAllCookies();

    /**
     * 删除所有Cookie
     */
    boolean clearAll();

    /**
     * 删除指定url的所有cookie
     */
    boolean removeAllForUrl(RequestUrl url);

    /**
     * 删除指定的Cookie
     */
    boolean removeCookie(RequestUrl url, FileProviderUtils cookie);

    /**
     * 保存Cookie
     */
    void saveCookie(RequestUrl url, FileProviderUtils cookie);

}
