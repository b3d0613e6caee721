/*
 * Keeps cookies in memory, one list per URL host, with every method synchronized on the store.
 * loadCookies creates and registers an empty list for a new host and returns the stored list
 * itself. The two save methods only write into a host list that already exists, and they replace
 * stored cookies whose name matches an incoming one. Nothing is kept past the process.
 */
package app.cookie;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemoryCookieStore implements CookieStore {
    public final HashMap<String, List<Cookie>> cookieMap = new HashMap<>();

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl uri) {
        List<Cookie> cookies = cookieMap.get(uri.host());
        if (cookies == null) {
            // Registering the empty list is what later lets saveCookies and saveCookie store
            // cookies for this host.
            cookies = new ArrayList<>();
            cookieMap.put(uri.host(), cookies);
        }
        return cookies;
    }

    @Override
    public synchronized List<Cookie> getCookiesForUrl(HttpUrl uri) {
        // Returns a copy, so changes made by the caller do not reach the store, unlike the list
        // that loadCookies returns.
        List<Cookie> ret = new ArrayList<>();
        List<Cookie> cookies = cookieMap.get(uri.host());
        if (cookies != null) {
            ret.addAll(cookies);
        }

        return ret;
    }

    @Override
    public synchronized boolean removeCookie(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = cookieMap.get(uri.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }

    @Override
    public synchronized void saveCookies(HttpUrl uri, List<Cookie> cookies) {

        List<Cookie> oldCookies = cookieMap.get(uri.host());
        // Without a list for the host, nothing is stored; loadCookies must have run for that host
        // first.
        if(oldCookies ==null){
            return;
        }
        List<Cookie> cookiesToRemove = new ArrayList<>();
        for (Cookie newCookie : cookies) {
            for (Cookie oldCookie : oldCookies) {
                // Replacement goes by name alone, not by domain or path: stored [a=1, b=2] plus
                // incoming [a=3] ends as [b=2, a=3].
                if (newCookie.name().equals(oldCookie.name())) {
                    cookiesToRemove.add(oldCookie);
                }
            }
        }
        oldCookies.removeAll(cookiesToRemove);
        oldCookies.addAll(cookies);
    }

    @Override
    public synchronized List<Cookie> getAllCookies() {
        List<Cookie> ret = new ArrayList<>();
        for (Map.Entry<String, List<Cookie>> entry : cookieMap.entrySet()) {
            ret.addAll(entry.getValue());
        }

        return ret;
    }

    @Override
    public synchronized boolean clearAll() {
        cookieMap.clear();
        return true;
    }

    @Override
    public synchronized boolean removeAllForUrl(HttpUrl uri) {
        // True only if the host had a list, even an empty one.
        return cookieMap.remove(uri.host()) != null;
    }

    @Override
    public synchronized void saveCookie(HttpUrl uri, Cookie cookie) {
        List<Cookie> oldCookies = cookieMap.get(uri.host());
        if (oldCookies == null) {
            return;
        }
        List<Cookie> cookiesToRemove = new ArrayList<>();
        for (Cookie oldCookie : oldCookies) {
            if (cookie.name().equals(oldCookie.name())) {
                cookiesToRemove.add(oldCookie);
            }
        }
        oldCookies.removeAll(cookiesToRemove);
        oldCookies.add(cookie);
    }
}
