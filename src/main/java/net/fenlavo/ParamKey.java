/*
 * Marks a parameter with the key under which its argument goes into the request's key-value data.
 */
package net.fenlavo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注请求数据Key-Value值的Key部分
 * <p>
 * Usage : Post(URL)
 * @ParamKey("password") String password
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamKey {
    String value();
}
