/*
 * Runtime annotation for methods or parameters that selects a cache mode and key. value() takes
 * one of the Modes codes and defaults to MEMORY, which is 1.
 */
package net.fenlavo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存储到内存或者磁盘
 *
 * Usage : @Post(URL)
 *        CacheConfig(cacheKey = "getMyCache")
 *        String getMyCache(@CacheConfig(cacheKey = "getMyCache") @ParamKey("pageNo") String pageNo);
 *
 */

@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig {

    /**
     *
     * 缓存模式
     *
     */
    final class Modes {
        /**
         * Modes are plain ints: 0 is none, 1 is memory and 2 is disk. The MODE_* constants below
         * repeat them on the annotation type.
         */
        public static final int NONE = 0;
        public static final int MEMORY = 1;
        public static final int DISK = 2;
        public static final Modes INSTANCE = new Modes();
    }

    int MODE_NONE = Modes.NONE;
    int MODE_MEMORY = Modes.MEMORY;
    int MODE_DISK = Modes.DISK;

    Modes defaultMode = Modes.INSTANCE;

    String cacheKey() default "";

    //定义模式
    int value() default Modes.MEMORY;

}
