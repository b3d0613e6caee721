package com.valrivel.lib_base.bus;

import eventbus.ConstantLookup;
import eventbus.LinkBundleBuilder;

import androidx.annotation.NonNull;

import livebus.EventBusRegistry;

/**
 * Entry point for the event bus; all calls go through the EventBusRegistry singleton.
 */
public class LiveBus {
  public static void config(boolean debug) {
    EventBusRegistry.getInstance().setDebug(true);
    EventBusRegistry .getInstance().setLogger(new VDefaultLogger());
    EventBusRegistry .getInstance().setLogEnabled(debug);
  }

  public static <T> LinkBundleBuilder<T> get(@NonNull String key, @NonNull Class<T> type) {
    return EventBusRegistry .getChannel(key, type);
  }

  /**
   * Untyped channel: values arrive as Object and must be cast by the receiver.
   */
  public static LinkBundleBuilder<Object> get(@NonNull String key) {
    return EventBusRegistry .getChannel(key, Object.class);
  }

  /**
   * The channel key is the class's fully qualified name, so each event type gets its own key.
   */
  public static <T extends ConstantLookup> LinkBundleBuilder<T> get(@NonNull Class<T> type) {
    return EventBusRegistry .getChannel(type.getName(), type);
  }
}
