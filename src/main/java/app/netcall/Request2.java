/*
 * Describes one call: the relative and base URL, query and form parameters, cache flags, retry
 * count, timeout and expected return type. getFullUrl joins the two URLs and appends every form
 * parameter and then every query parameter, URL-encoded. It stores the result, which
 * CacheCallFactory uses as its cache key. URLs and parameters must therefore be set before the
 * first getFullUrl call, because later changes are not reflected.
 */
package app.netcall;

import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Request2 {

    // Cache mode values
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CacheMode {
        int MODE_DEFAULT = 0;

        int MODE_CACHE_ONLY = 1;

        @NotNull
        CacheModeValues DEFAULT_MODE = CacheModeValues.INSTANCE;

        final class CacheModeValues {
            public static final int NO = 0;
            public static final int YES = 1;

            public static final CacheModeValues INSTANCE = new CacheModeValues();
        }
    }

    @Nullable
    public String relativeUrl;

    @Nullable
    public String baseUrl;

    @NotNull
    public String cachedFullUrl = "";

    /**
     * CacheCallFactory reads and writes the cache for 0, only writes for 2, and does neither for
     * this default of 1.
     */
    public int retryCount = 1;

    public final void addQueryParam(@NotNull String name, @NotNull String value) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        if (queryParams == null) {
            // LinkedHashMap keeps insertion order, so parameters appear in the URL in the order
            // they were added. Re-adding a name replaces its value but keeps its first position.
            queryParams = new LinkedHashMap<>();
        }
        queryParams.put(name, value);
    }

    /**
     * A relative URL starting with "/" replaces everything after the base URL's last slash;
     * otherwise the two are concatenated. For example, base "a/b/" with "/c" gives "a/b/c", and
     * base "a/b/v1" with "/c" also gives "a/b/c".
     */
    private final String buildBaseUrl() {
        if (relativeUrl == null) {
            throw new IllegalStateException("relative url must not be null.");
        }
        if (relativeUrl.startsWith("/")) {
            int indexOf = baseUrl.lastIndexOf("/");
            String sub = baseUrl.substring(0, indexOf);
            return sub + relativeUrl;
        }
        return baseUrl + relativeUrl;
    }

    @Nullable
    public Boolean shouldCache = true;

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Nullable
    public Map<String, String> queryParams;

    @Nullable
    public Type returnType;

    public int timeout;

    public final int getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    @Nullable
    public final Map<String, String> getQueryParams() {
        return this.queryParams;
    }

    public final void setQueryParams(@Nullable Map<String, String> queryParams) {
        this.queryParams = queryParams;
    }

    @Nullable
    public Map<String, String> formParams;

    @Nullable
    public final Map<String, String> getFormParams() {
        return this.formParams;
    }

    public final void setFormParams(@Nullable Map<String, String> formParams) {
        this.formParams = formParams;
    }

    @NotNull
    public final String getFullUrl() {
        // An empty stored value means the URL has not been built yet, so it is assembled once and
        // then reused.
        if (!TextUtils.isEmpty(cachedFullUrl)) {
            return cachedFullUrl;
        }
        final StringBuilder urlBuilder = new StringBuilder();
        final String url = buildBaseUrl();
        urlBuilder.append(url);
        final int hasParamIndex = url.lastIndexOf("?");
        final int hasParamKeyIndex = url.lastIndexOf("&");
        // 是否有查询参数
        if (hasParamIndex > 0 || hasParamKeyIndex > 0) {
            urlBuilder.append("&");
        } else {
            urlBuilder.append("?");
        }
        // Both formParams and queryParams are put into the URL.
        final Map<String, String> urlParams = new LinkedHashMap<>();
        if (formParams != null) {
            urlParams.putAll(formParams);
        }
        if (queryParams != null) {
            urlParams.putAll(queryParams);
        }
        if (!urlParams.isEmpty()) {
            final Set<Map.Entry<String, String>> entries = urlParams.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                final String k = entry.getKey();
                final String v = entry.getValue();
                try {
                    // Only values are encoded and names are appended as given; if encoding throws,
                    // that name and value are left out.
                    final String encodeValue = URLEncoder.encode(v, "UTF-8");
                    urlBuilder.append(k);
                    urlBuilder.append("=");
                    urlBuilder.append(encodeValue);
                    urlBuilder.append("&");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 去掉最后一个&
            int index = urlBuilder.length() - 1;
            urlBuilder.deleteCharAt(index);
            cachedFullUrl = urlBuilder.toString();
        } else {
            // With no parameters the bare URL is stored, dropping the '?' or '&' that was appended
            // to the builder.
            cachedFullUrl = url;
        }

        return cachedFullUrl;
    }

    @Nullable
    public final String getRelativeUrl() {
        return this.relativeUrl;
    }

    public final void setRelativeUrl(@Nullable String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    @Nullable
    public final String getBaseUrl() {
        return baseUrl;
    }

    public final void setBaseUrl(@Nullable String url) {
        this.baseUrl = url;
    }

    @Nullable
    public final Type getReturnType() {
        return this.returnType;
    }

    public final void setReturnType(@Nullable Type returnType) {
        this.returnType = returnType;
    }

    @Nullable
    public final Boolean getShouldCache() {
        return this.shouldCache;
    }

    public final void setShouldCache(@Nullable Boolean shouldCache) {
        this.shouldCache = shouldCache;
    }
}
