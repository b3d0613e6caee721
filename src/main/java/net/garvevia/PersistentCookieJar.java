/*
 * Adapts an OkHttp CookieJar to a CookieStore, forwarding each request's cookie lookup and each
 * response's cookies to that store unchanged.
 */
package net.garvevia;

import app.cookie.CookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.util.List;

/**
 * 基于RequestHttpUrl 管理cookie
 */
public class PersistentCookieJar implements CookieJar {

    public CookieStore cookieStore = null;

    /**
     * Rejects null here so loadForRequest and saveFromResponse can delegate without null checks.
     */
    public PersistentCookieJar(CookieStore xCookieStore) {
        if (xCookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        cookieStore = xCookieStore;
    }

    /**
     * Both callbacks lock on this jar, so a load and a save made through it never run at the same
     * time.
     */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    public CookieStore getCookieStore() {
        return cookieStore;
    }

}
