package net.fenlavo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义Headers，单一参数值
 * <p>
 * Usage :
 * @Post(URL)
 * @Header2("atoken:456")
 * String getMyCache(@ParamKey("pageNo") String pageNo);
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Header2 {
    /**
     * One header as a single "name:value" string.
     */
    String value();
}
