package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import ipc.Processor;

/**
 * Marks a class whose instances cross processes (ipc.IpcRouter) through the given processor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IpcObject {
    Class<? extends Processor> processor();
}
