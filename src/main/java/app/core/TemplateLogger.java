/*
 * Static wrappers that pass data to Logger's save, update, delete, queue and send operations, each
 * under the fixed key apptemplate. The INSTANCE singleton holds no state, and @JvmStatic lets Java
 * call the methods directly on the class.
 */
package app.core;

import app.log.Logger;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TemplateLogger {
    @NotNull
    public static final String TEMPLATE_KEY = "apptemplate";
    @NotNull
    public static final TemplateLogger INSTANCE = new TemplateLogger();

    @JvmStatic
    public static final void saveTemplate(@NotNull String data) {
        Logger.save(TEMPLATE_KEY, data);
    }

    @JvmStatic
    public static final void updateTemplate(@NotNull String data) {
        Logger.update(TEMPLATE_KEY, data);
    }

    @JvmStatic
    public static final void deleteTemplate(@NotNull String data) {
        Logger.delete(TEMPLATE_KEY, data);
    }

    @JvmStatic
    public static final void queueTemplate(@NotNull String data) {
        Logger.queue(TEMPLATE_KEY, data);
    }

    @JvmStatic
    public static final void sendTemplate(@NotNull String data) {
        Logger.send(TEMPLATE_KEY, data);
    }
}
