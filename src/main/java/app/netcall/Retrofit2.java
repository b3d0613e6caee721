/*
 * Builds dynamic proxies for service interfaces so that calling a method produces a netcall Call.
 * Each invoked Method becomes a ServiceMethod once and is kept in a concurrent map. That
 * ServiceMethod then builds a Request2 from each call's arguments. The request goes through
 * CacheCallFactory, which wraps the underlying factory with the interceptor list and the URL-keyed
 * cache.
 */
package app.netcall;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class Retrofit2 {
    @NotNull
    public final String baseUrl;

    @NotNull
    public final Call.CallFactory callFactory;

    @NotNull
    public List<Interceptor> interceptors;

    @NotNull
    public ConcurrentHashMap<Method, ServiceMethod> serviceMethodCache;

    @NotNull
    public CacheCallFactory cacheAwareFactory;

    public Retrofit2(@NotNull String baseUrl, @NotNull Call.CallFactory callFactory) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");

        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.interceptors = new ArrayList<>();
        this.serviceMethodCache = new ConcurrentHashMap<>();
        // The factory receives this same list object, so interceptors added later still apply to
        // every call made afterwards.
        this.cacheAwareFactory = new CacheCallFactory(callFactory, interceptors);
    }

    public final void addInterceptor(@NotNull Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        interceptors.add(interceptor);
    }

    @NotNull
    public final String getBaseUrl() {
        return baseUrl;
    }

    @NotNull
    public final Call.CallFactory getCallFactory() {
        return callFactory;
    }

    public final <T> T create(@NotNull Class<T> service) {
        Intrinsics.checkNotNullParameter(service, "service");

        final Object result = Proxy.newProxyInstance(service.getClassLoader(), new Class[]{service}, (proxy, method, args) -> {
            ServiceMethod serviceMethod = serviceMethodCache.get(method);
            if (serviceMethod == null) {
                // The ServiceMethod is built from the first call's arguments and reused, and only
                // buildRequest sees each later call's own arguments.
                serviceMethod = ServiceMethod.FACTORY.create(baseUrl, method, args);
                serviceMethodCache.put(method, serviceMethod);
            }
            Intrinsics.checkNotNullExpressionValue(method, "method");
            final Request2 request = serviceMethod.buildRequest(method, args);
            // The proxy returns the wrapped call, so a service method's return type must accept a
            // Call or invoking it throws ClassCastException.
            return cacheAwareFactory.newCall(request);
        });
        return (T) result;
    }

}
