/*
 * Thin static front for LiveEventBus: config sets bus-wide options once, and the three get
 * overloads hand back an Observable for a string key, for an untyped key, or for an event class.
 */
package com.valrivel.lib_base.bus;

import com.jeremyliao.liveeventbus.core.LiveEvent;
import com.jeremyliao.liveeventbus.core.Observable;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Entry point for the event bus; all calls go through the LiveEventBus singleton.
 */
public class LiveBus {
  /**
   * Sets three options on the shared bus configuration: observers always active, this package's
   * logger, and logging on only when debug is true.
   */
  public static void config(boolean debug) {
    LiveEventBus.config().lifecycleObserverAlwaysActive(true);
    LiveEventBus .config().setLogger(new VDefaultLogger());
    LiveEventBus .config().enableLogger(debug);
  }

  public static <T> Observable<T> get(@NonNull String key, @NonNull Class<T> type) {
    return LiveEventBus .get(key, type);
  }

  /**
   * Values arrive typed as Object, so observers must cast them.
   */
  public static Observable<Object> get(@NonNull String key) {
    return LiveEventBus .get(key, Object.class);
  }

  /**
   * Uses the class's full name as the key, so get(Foo.class) and get(Foo.class.getName(),
   * Foo.class) reach the same channel.
   */
  public static <T extends LiveEvent> Observable<T> get(@NonNull Class<T> type) {
    return LiveEventBus .get(type.getName(), type);
  }
}
