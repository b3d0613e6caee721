package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 运行时标记注解
 * 可用于方法或类，运行时保留
 */
@Documented   //该注解将被包含在javadoc中，
@Target({ElementType.METHOD, ElementType.TYPE})  //注释用在方法上和类上
@Retention(RetentionPolicy.RUNTIME)  // 运行时保留
@Inherited // 子类可以继承父类的注解
public @interface RuntimeMarker {
}
