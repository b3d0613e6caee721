/*
 * Keeps cookies per URL host in memory and mirrors them to SharedPreferences so they outlive the
 * process. Each cookie is keyed by name@domain and stored hex-encoded under "cookie_" plus that
 * key, while an entry named after the host holds the comma-joined keys of that host's cookies. The
 * constructor rebuilds the in-memory map from those entries, and each save or removal rewrites the
 * affected cookie entry and the host's key list in one apply. Expired cookies are dropped when
 * they are loaded or saved.
 */
package app.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PersistentCookieStore implements CookieStore {

    public static final String TAG = "PersistentCookieStore";
    public static final String PREFS_NAME = "vcom_cookie";
    public static final String COOKIE_PREFIX = "cookie_";

    /**
     * Maps host to (cookie key to cookie); each host's stored key list is joined from the inner
     * map's keys.
     */
    public final HashMap<String, ConcurrentHashMap<String, Cookie>> cookieMap;
    public final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        cookieMap = new HashMap<>();

        Map<String, ?> prefsMap = prefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            if (entry.getValue() != null && !entry.getKey().startsWith(COOKIE_PREFIX)) {
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = prefs.getString(COOKIE_PREFIX + name, null);
                    if (encodedCookie != null) {
                        Cookie decodedCookie = deserializeCookie(encodedCookie);
                        // Keys whose cookie entry is missing or fails to decode are skipped, and a
                        // host gets a map only once one of its cookies decodes.
                        if (decodedCookie != null) {
                            if (!cookieMap.containsKey(entry.getKey())) {
                                cookieMap.put(entry.getKey(), new ConcurrentHashMap<>());
                            }
                            cookieMap.get(entry.getKey()).put(name, decodedCookie);
                        }
                    }
                }
            }
        }
    }


    /**
     * 获取请求地址下的Cookie
     */
    @Override
    public List<Cookie> loadCookies(HttpUrl uri) {
        List<Cookie> ret = new ArrayList<>();
        if (cookieMap.containsKey(uri.host())) {
            ConcurrentHashMap<String, Cookie> cookies = cookieMap.get(uri.host());
            for (Cookie cookie : cookies.values()) {
                // Expired cookies are deleted from memory and storage as they are met; the
                // ConcurrentHashMap iterator tolerates that removal during the loop.
                if (isExpired(cookie)) {
                    removeCookie(uri, cookie);
                } else {
                    ret.add(cookie);
                }
            }
        }
        return ret;
    }

    /**
     * 获取请求地址下的Cookie
     */
    @Override
    public List<Cookie> getCookiesForUrl(HttpUrl uri) {
        // Unlike loadCookies, this returns expired cookies as well and deletes nothing.
        List<Cookie> ret = new ArrayList<>();
        Map<String, Cookie> cookies = cookieMap.get(uri.host());
        if (cookies != null) {
            ret.addAll(cookies.values());
        }
        return ret;
    }

    /**
     * 删除指定的Cookie
     */
    @Override
    public boolean removeCookie(HttpUrl uri, Cookie cookie) {
        // Removal goes by name@domain, so any cookie with the same name and domain removes the
        // stored one, whatever its value.
        String name = cookieKey(cookie);
        if (cookieMap.containsKey(uri.host())
                && cookieMap.get(uri.host()).containsKey(name)) {
            cookieMap.get(uri.host()).remove(name);
            SharedPreferences.Editor editor = prefs.edit();
            if (prefs.contains(COOKIE_PREFIX + name)) {
                editor.remove(COOKIE_PREFIX + name);
            }
            // The host's key list is rewritten from what remains; an empty map leaves an empty
            // string rather than removing the entry.
            editor.putString(uri.host(), TextUtils.join(",", cookieMap.get(uri.host()).keySet()));
            editor.apply();
            return true;
        }
        return false;
    }

    /**
     * 保存Cookie
     */
    @Override
    public void saveCookies(HttpUrl url, List<Cookie> cookies) {

        if (!cookieMap.containsKey(url.host())) {
            cookieMap.put(url.host(), new ConcurrentHashMap<String, Cookie>());
        }
        for (Cookie cookie : cookies) {
            // A cookie that arrives already expired deletes any stored cookie with the same
            // name@domain instead of being saved.
            if (isExpired(cookie)) {
                removeCookie(url, cookie);
            } else {
                saveCookieWithKey(url, cookie, cookieKey(cookie));
            }
        }
    }

    private String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * 获取所有保存的Cookie
     */
    @Override
    public List<Cookie> getAllCookies() {
        List<Cookie> ret = new ArrayList<>();
        for (Map.Entry<String, ConcurrentHashMap<String, Cookie>> entry : cookieMap.entrySet()) {
            ret.addAll(entry.getValue().values());
        }

        return ret;
    }

    /**
     * 删除所有Cookie
     */
    @Override
    public boolean clearAll() {
        // Clears the whole preferences file, host lists and cookie entries alike, and then the
        // memory map.
        prefs.edit().clear().apply();
        cookieMap.clear();
        return true;
    }

    /**
     * 删除指定url的所有cookie
     */
    @Override
    public boolean removeAllForUrl(HttpUrl uri) {
        if (cookieMap.containsKey(uri.host())) {
            Set<String> names = cookieMap.get(uri.host()).keySet();
            SharedPreferences.Editor editor = prefs.edit();
            for (String name : names) {
                if (prefs.contains(COOKIE_PREFIX + name)) {
                    editor.remove(COOKIE_PREFIX + name);
                }
            }
            editor.remove(uri.host()).apply();
            cookieMap.remove(uri.host());
            return true;
        }
        return false;
    }

    /**
     * 保存Cookie
     */
    @Override
    public void saveCookie(HttpUrl uri, Cookie cookie) {
        if (!cookieMap.containsKey(uri.host())) {
            cookieMap.put(uri.host(), new ConcurrentHashMap<String, Cookie>());
        }

        if (isExpired(cookie)) {
            removeCookie(uri, cookie);
        } else {
            saveCookieWithKey(uri, cookie, cookieKey(cookie));
        }
    }

    public static boolean isExpired(Cookie cookie) {
        // Compares expiresAt, in epoch milliseconds, with the current time; a cookie expiring
        // exactly now is not yet expired.
        boolean isExpired = cookie.expiresAt() < System.currentTimeMillis();
        return isExpired;
    }

    // Persists the updated CookieStore to SharedPreferences
    private void saveCookieWithKey(HttpUrl uri, Cookie cookie, String name) {
        // Requires the host's map, which saveCookies and saveCookie create first. Memory is
        // updated before the join, so the stored key list already contains the new key, and a
        // cookie with the same key is replaced.
        cookieMap.get(uri.host()).put(name, cookie);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(uri.host(), TextUtils.join(",", cookieMap.get(uri.host()).keySet()));
        editor.putString(COOKIE_PREFIX + name, serializeCookie(new SerializableCookie(cookie)));
        editor.apply();
    }


    private Cookie deserializeCookie(String encodedCookie) {
        // Reverses serializeCookie: hex to bytes, then Java deserialization through
        // SerializableCookie. An I/O or class error yields null, which the constructor skips.
        byte[] bytes = hexToBytes(encodedCookie);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);

        Cookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            cookie = ((SerializableCookie) objectInputStream.readObject()).getCookie();
        } catch (IOException e) {

            e.printStackTrace();
        } catch (ClassNotFoundException e) {

            e.printStackTrace();
        }

        return cookie;
    }

    private String serializeCookie(SerializableCookie cookie) {
        if (cookie == null) {
            return null;
        }
        // Returns null if writing fails; otherwise it returns the serialized bytes as uppercase
        // hex, two characters per byte.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(out);
            outputStream.writeObject(cookie);
        } catch (IOException e) {

            e.printStackTrace();
            return null;
        }

        return bytesToHex(out.toByteArray());
    }

    private byte[] hexToBytes(String hex) {
        // Expects an even length; each pair of digits forms one byte, e.g. "7F" gives 7 shifted
        // left 4 plus 15, which is 127.
        int bytesLength = hex.length() / 2;
        byte[] bytes = new byte[bytesLength];
        for (int i = 0; i < hex.length(); i += 2) {
            int v = (Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16);
            bytes[i / 2] = (byte) v;
        }
        return bytes;
    }

    private String bytesToHex(byte[] bytes) {

        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking makes the byte unsigned: -1 becomes 255, hex "ff", later "FF"; values below
            // 16 get a leading zero, so 10 gives "0A".
            int v = b & 0xFF;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString().toUpperCase(Locale.US);
    }

}
