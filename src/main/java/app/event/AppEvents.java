/*
 * Keeps one lazily created, process-wide AppEvents object that carries an optional
 * InterEventListener, plus string keys for event names. Callers reach it through
 * getSharedInstance, which goes through holder.getInstance. That method creates an AppEvents only
 * while the static instance field is null, so an object stored earlier with setInstance is
 * returned as is. The listener is a plain field that anyone holding the object can replace.
 */
package app.event;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppEvents {
    @NotNull
    public static final InstanceHolder holder = new InstanceHolder();

    @Nullable
    public static AppEvents instance;

    /**
     * 事件回调接口
     */
    public interface InterEventListener {
        /**
         * Receives an event id that may be null and a params map that is never null.
         */
        void onEvent(@Nullable String eventId, @NotNull Map<String, Object> params);

        void onEventDispatched(@Nullable String name, @NotNull Map<String, Object> eventParasm);
    }

    @Nullable
    public InterEventListener interEvent;

    public final static class InstanceHolder {
        public InstanceHolder() {
        }

        // 双重检查加锁，首次调用时创建实例
        @Nullable
        public final synchronized AppEvents getInstance() {
            // The first check skips the lock once an object exists. The second check runs inside
            // the class lock, so two threads that both saw null cannot each create an object.
            if (AppEvents.getInstance() == null) {
                synchronized (AppEvents.class) {
                    if (AppEvents.getInstance() == null) {
                        AppEvents.setInstance(new AppEvents());
                    }
                }
            }
            return AppEvents.getInstance();
        }
    }

    /**
     * Reads the static field without creating anything, so it returns null until getSharedInstance
     * or setInstance has run.
     */
    public static final AppEvents getInstance() {
        return instance;
    }

    public static final void setInstance(AppEvents appEvents) {
        instance = appEvents;
    }

    @Nullable
    public final InterEventListener getInterEvent() {
        return interEvent;
    }

    public final void setInterEvent(@Nullable InterEventListener listener) {
        interEvent = listener;
    }

    /**
     * Locks the AppEvents class, the same monitor that holder.getInstance takes inside, so that
     * inner lock re-enters instead of blocking.
     */
    @Nullable
    public static final synchronized AppEvents getSharedInstance() {
        return holder.getInstance();
    }


    /**
     * 事件名常量
     */
    public static final class EventKeys {
        @NotNull
        public static final String TO_SCAN = "toScan";
        @NotNull
        public static final String EMPTY_PARAM_1 = "";
        @NotNull
        public static final String EMPTY_PARAM_2 = "";
        @NotNull
        public static final String EMPTY_PARAM_3 = "";
        @NotNull
        public static final String TO_NATIVE_PAGE = "toNativePage";

        @NotNull
        public static final EventKeys INSTANCE = new EventKeys();
    }
}
