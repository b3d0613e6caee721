/*
 * Reads a service method's annotations once through FACTORY.create and turns each call's arguments
 * into a Request2 through buildRequest. create takes the path and form flag from @Post, turns
 * caching on only when @CacheConfig is present and not MODE_NONE, and narrows a generic return
 * type to its first type argument. buildRequest copies these settings into a new request and
 * collects the @ParamKey arguments into one map kept in parameter order.
 */
package app.netcall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fenlavo.CacheConfig;
import net.fenlavo.ParamKey;
import net.fenlavo.Post;

/**
 * What Retrofit2 reads from one service method's annotations: the @Post path and form flag, the
 * @CacheConfig mode and the body type of the returned Call; buildRequest puts the @ParamKey
 * arguments of a call into a Request2 (form parameters for a form post, query parameters
 * otherwise).
 */
public class ServiceMethod {
    public static final Factory FACTORY = new Factory();

    public final String baseUrl;
    public final String relativeUrl;
    public final boolean formPost;
    public final boolean shouldCache;
    public final Type returnType;

    public ServiceMethod(String baseUrl, String relativeUrl, boolean formPost, boolean shouldCache, Type returnType) {
        this.baseUrl = baseUrl;
        this.relativeUrl = relativeUrl;
        this.formPost = formPost;
        this.shouldCache = shouldCache;
        this.returnType = returnType;
    }

    public Request2 buildRequest(Method method, Object[] args) {
        Request2 request = new Request2();
        request.setBaseUrl(baseUrl);
        request.setRelativeUrl(relativeUrl);
        request.setReturnType(returnType);
        request.setShouldCache(shouldCache);
        Map<String, String> params = new LinkedHashMap<>();
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                // A null args array or a null argument adds no entry. Other values are sent as
                // String.valueOf. A repeated key keeps its first position but takes the last
                // value.
                if (annotation instanceof ParamKey && args != null && args[i] != null) {
                    params.put(((ParamKey) annotation).value(), String.valueOf(args[i]));
                }
            }
        }
        // The whole map goes either into the form body or into the query, never split between
        // them.
        if (formPost) {
            request.setFormParams(params);
        } else {
            request.setQueryParams(params);
        }
        return request;
    }

    public static final class Factory {
        /**
         * Throws IllegalArgumentException for a method without @Post.
         */
        public ServiceMethod create(String baseUrl, Method method, Object[] args) {
            Post post = method.getAnnotation(Post.class);
            if (post == null) {
                throw new IllegalArgumentException("missing @Post on " + method.getName());
            }
            CacheConfig cacheConfig = method.getAnnotation(CacheConfig.class);
            // A method without @CacheConfig is not cached.
            boolean shouldCache = cacheConfig != null && cacheConfig.value() != CacheConfig.MODE_NONE;
            Type returnType = method.getGenericReturnType();
            // For Call<Foo> this keeps Foo, the type the body is read as; a non-generic return
            // type such as String is kept as it is.
            if (returnType instanceof ParameterizedType) {
                returnType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
            }
            return new ServiceMethod(baseUrl, post.value(), post.formPost(), shouldCache, returnType);
        }
    }
}
