/*
 * Turns a raw response string into a Response whose body has the given return type.
 */
package app.netcall;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public interface ResponseParser<T> {
    @NotNull
    Response<T> parse(@NotNull String raw, @NotNull Type returnType);
}
