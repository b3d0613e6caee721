package net.fenlavo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 不同调用方法的key值
 *
 * @Usage
 * <p>
 *   @MethodKey("getHistory") String getHistory(@ParamKey("pageSize") String pageSize, @ParamKey("pageNo") String pageNo);
 *
 * </p>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodKey {
    /**
     * Read by reflection at runtime; names the key for this call method.
     */
    String value();
}
