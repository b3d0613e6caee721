/*
 * Sends the event bus library's log calls to Android's Log under one fixed tag, turning
 * java.util.logging levels into Android priorities.
 */
package app.logging;

import android.util.Log;

import com.jeremyliao.liveeventbus.logger.Logger;
import java.util.logging.Level;

/**
 * 安卓日志输出实现
 */
public class AndroidLogger implements Logger {

    public static final String TAG = "[LiveEventBus]";

    @Override
    public void log(Level level, String msg) {
        // Levels are compared by identity. SEVERE maps to error, WARNING to warn, INFO to info and
        // CONFIG to debug, and OFF is dropped; FINE, FINER, FINEST and ALL fall through to
        // verbose.
        if (level == Level.SEVERE) {
            Log.e(TAG, msg); 
        } else if (level == Level.WARNING) {
            Log.w(TAG, msg); 
        } else if (level == Level.INFO) {
            Log.i(TAG, msg); 
        } else if (level == Level.CONFIG) {
            Log.d(TAG, msg); 
        } else if (level == Level.OFF) {
        } else {
            Log.v(TAG, msg); 
        }
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        // Uses the same mapping as the two-argument form, and Log also prints the throwable's
        // stack trace.
        if (level == Level.SEVERE) {
            Log.e(TAG, msg, th); 
        } else if (level == Level.WARNING) {
            Log.w(TAG, msg, th); 
        } else if (level == Level.INFO) {
            Log.i(TAG, msg, th); 
        } else if (level == Level.CONFIG) {
            Log.d(TAG, msg, th); 
        } else if (level == Level.OFF) {
        } else {
            Log.v(TAG, msg, th); 
        }
    }
}
