/*
 * Supplies the same two headers for every URL the cache proxy fetches: the token as authorization,
 * and the token as the cookie ut=token.
 */
package com.valrivel.lib_video.player.cache;

import com.danikula.videocache.headers.HeaderInjector;

import java.util.HashMap;
import java.util.Map;

public class UserAgentHeadersInjector implements HeaderInjector {

    public final String accessToken;

    public UserAgentHeadersInjector(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> addHeaders(String url) {
        Map<String, String> headers = new HashMap<>();
        // A null token gives a null authorization value and the cookie text ut=null.
        headers.put("authorization", accessToken);
        headers.put("Cookie", "ut=" + accessToken);
        return headers;
    }
}
