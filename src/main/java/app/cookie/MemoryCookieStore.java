package app.cookie;

import http.FileProviderUtils;
import http.RequestUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds cookies per host in memory only; nothing outlives the instance.
 */
public class MemoryCookieStore implements CookieStore {
    public final HashMap<String, List<FileProviderUtils>> cookieMap = new HashMap<>();

    /**
     * Returns the stored list itself, not a copy, and adds an empty list for an unseen host.
     * saveCookies and saveCookie ignore a host until this has run for it.
     */
    @Override
    public synchronized List<FileProviderUtils> loadCookies(RequestUrl uri) {
        List<FileProviderUtils> cookies = cookieMap.get(uri.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            cookieMap.put(uri.host(), cookies);
        }
        return cookies;
    }

    /**
     * Returns a copy and never adds a host entry.
     */
    @Override
    public List<FileProviderUtils> getCookiesForUrl(RequestUrl uri) {
        List<FileProviderUtils> ret = new ArrayList<>();
        List<FileProviderUtils> cookies = cookieMap.get(uri.host());
        if (cookies != null) {
            ret.addAll(cookies);
        }

        return ret;
    }

    @Override
    public synchronized boolean removeCookie(RequestUrl uri, FileProviderUtils cookie) {
        List<FileProviderUtils> cookies = cookieMap.get(uri.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }

    @Override
    public synchronized void saveCookies(RequestUrl uri, List<FileProviderUtils> cookies) {

        List<FileProviderUtils> oldCookies = cookieMap.get(uri.host());
        // With no list for the host, the new cookies are dropped.
        if(oldCookies ==null){
            return;
        }
        List<FileProviderUtils> cookiesToRemove = new ArrayList<>();
        // Matching is on name alone, so a new cookie evicts every old one of that name, whatever
        // its domain or path.
        for (FileProviderUtils newCookie : cookies) {
            for (FileProviderUtils oldCookie : oldCookies) {
                if (newCookie.name().equals(oldCookie.name())) {
                    cookiesToRemove.add(oldCookie);
                }
            }
        }
        // Removal runs before the add, so the new cookies are never removed themselves.
        oldCookies.removeAll(cookiesToRemove);
        oldCookies.addAll(cookies);
    }

    @Override
    public synchronized List<FileProviderUtils> getAllCookies() {
        List<FileProviderUtils> ret = new ArrayList<>();
        for (Map.Entry<String, List<FileProviderUtils>> entry : cookieMap.entrySet()) {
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
    public synchronized boolean removeAllForUrl(RequestUrl uri) {
        return cookieMap.remove(uri.host()) != null;
    }

    @Override
    public synchronized void saveCookie(RequestUrl uri, FileProviderUtils cookie) {
        List<FileProviderUtils> oldCookies = cookieMap.get(uri.host());
        if (oldCookies == null) {
            return;
        }
        List<FileProviderUtils> cookiesToRemove = new ArrayList<>();
        for (FileProviderUtils oldCookie : oldCookies) {
            if (cookie.name().equals(oldCookie.name())) {
                cookiesToRemove.add(oldCookie);
            }
        }
        oldCookies.removeAll(cookiesToRemove);
        oldCookies.add(cookie);
    }
}
