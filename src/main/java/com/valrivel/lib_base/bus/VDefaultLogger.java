/*
 * Adapter that routes LiveEventBus log messages to Android Log under one tag, mapping
 * java.util.logging levels to Log priorities. Both overloads use the same mapping; the second also
 * passes the Throwable.
 */
package com.valrivel.lib_base.bus;

import android.util.Log;

import com.jeremyliao.liveeventbus.logger.Logger;

import java.util.logging.Level;

public class VDefaultLogger implements Logger {
  public static final String TAG = "acme-LiveEventBus";

  @Override
  public void log(Level level, String msg) {
    // Levels are compared by identity, so only the standard constants match SEVERE, WARNING, INFO
    // or CONFIG.
    if (level == Level.SEVERE) {
      Log.e(TAG, msg);
    } else if (level == Level.WARNING) {
      Log.w(TAG, msg);
    } else if (level == Level.INFO) {
      Log.i(TAG, msg);
    } else if (level == Level.CONFIG) {
      Log.d(TAG, msg);
    } else if (level != Level.OFF) {
      Log.v(TAG, msg);
    }
  }

  @Override
  public void log(Level level, String msg, Throwable th) {
    if (level == Level.SEVERE) {
      Log.e(TAG, msg, th);
    } else if (level == Level.WARNING) {
      Log.w(TAG, msg, th);
    } else if (level == Level.INFO) {
      Log.i(TAG, msg, th);
    } else if (level == Level.CONFIG) {
      Log.d(TAG, msg, th);
    } else if (level != Level.OFF) {
      Log.v(TAG, msg, th);
    }
  }
}
