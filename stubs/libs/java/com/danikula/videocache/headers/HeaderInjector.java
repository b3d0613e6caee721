/**
 * Stand-in for AndroidVideoCache (com.danikula.videocache, not served): the headers added to each
 * request the cache proxy makes for a url.
 */
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {

    Map<String, String> addHeaders(String url);
}
