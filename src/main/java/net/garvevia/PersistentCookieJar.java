package net.garvevia;

import app.cookie.HttpCookieCache;
import br.m_2;
import br.n;
import br.v_2;

import java.util.List;

/**
 * 基于RequestHttpUrl 管理cookie
 */
public class PersistentCookieJar implements n {

    public HttpCookieCache cookieStore = null;

    /**
     * Rejects null here so a and b can delegate without null checks.
     */
    public PersistentCookieJar(HttpCookieCache xCookieStore) {
        if (xCookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        cookieStore = xCookieStore;
    }

    /**
     * Both methods lock this jar, so reads and writes made through it never interleave.
     */
    @Override
    public synchronized List<m_2> a(v_2 url) {
        return cookieStore.getCookies(url);
    }

    @Override
    public synchronized void b(v_2 url, List<m_2> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    public HttpCookieCache getCookieStore() {
        return cookieStore;
    }

}
