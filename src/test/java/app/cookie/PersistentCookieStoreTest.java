/*
 * Checks that cookies saved through an OkHttp cookie jar backed by PersistentCookieStore can be
 * read by a second store built on the same context. It also checks that a newer cookie of the same
 * name replaces the older one, and that saving an already expired cookie deletes the stored copy.
 * A second test checks the same replacement rule on MemoryCookieStore, and that a lookup for
 * another host comes back empty.
 */
package app.cookie;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import net.garvevia.PersistentCookieJar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {
    private static final HttpUrl PORTAL = HttpUrl.get("https://portal.example/gw/login");
    private static final HttpUrl OTHER = HttpUrl.get("https://other.example/");

    /**
     * Builds a domain cookie for portal.example at path "/" that expires at the given epoch
     * milliseconds, so it matches PORTAL but not OTHER (other.example).
     */
    private static Cookie cookie(String name, String value, long expiresAt) {
        return new Cookie.Builder().name(name).value(value).domain("portal.example").path("/").expiresAt(expiresAt).build();
    }

    @Test
    public void jarKeepsCookiesPerHostAcrossStoreInstancesAndDropsExpiredOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // One hour ahead, so both cookies are still live when they are read back later in the
        // test.
        long later = System.currentTimeMillis() + 3_600_000L;
        PersistentCookieJar jar = new PersistentCookieJar(new PersistentCookieStore(context));
        jar.saveFromResponse(PORTAL, Arrays.asList(cookie("SESSION", "abc", later), cookie("lang", "zh", later)));
        // Second save of SESSION under the same host: the store must replace the first one,
        // leaving two cookies (SESSION=def, lang=zh) rather than three.
        jar.saveFromResponse(PORTAL, Collections.singletonList(cookie("SESSION", "def", later)));

        // A new store reads what the first one wrote (serialized cookies in prefs "vcom_cookie").
        PersistentCookieJar reopened = new PersistentCookieJar(new PersistentCookieStore(context));
        List<Cookie> cookies = reopened.loadForRequest(PORTAL);
        assertEquals(2, cookies.size());
        for (Cookie c : cookies) {
            assertEquals(c.name().equals("SESSION") ? "def" : "zh", c.value());
        }
        // The stored cookies belong to portal.example, so a request to other.example gets none.
        assertTrue(reopened.loadForRequest(OTHER).isEmpty());

        // An expired cookie removes the stored one.
        reopened.saveFromResponse(PORTAL, Collections.singletonList(cookie("lang", "zh", System.currentTimeMillis() - 1000)));
        // Read straight from a third store, bypassing the jar: only SESSION is left, so the
        // expired lang cookie removed the stored entry, not just a copy in memory.
        assertEquals(1, new PersistentCookieStore(context).loadCookies(PORTAL).size());
    }

    @Test
    public void memoryStoreReplacesACookieOfTheSameName() {
        MemoryCookieStore store = new MemoryCookieStore();
        long later = System.currentTimeMillis() + 3_600_000L;
        store.loadCookies(PORTAL);
        store.saveCookies(PORTAL, Collections.singletonList(cookie("SESSION", "abc", later)));
        store.saveCookies(PORTAL, Collections.singletonList(cookie("SESSION", "def", later)));
        List<Cookie> cookies = store.loadCookies(PORTAL);
        assertEquals(1, cookies.size());
        assertEquals("def", cookies.get(0).value());
        // getCookiesForUrl on a host that never had cookies saved returns an empty list.
        assertTrue(store.getCookiesForUrl(OTHER).isEmpty());
    }
}
