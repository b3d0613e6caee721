package base;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

/**
 * Times the steps of opening a web page: start() marks the beginning, log(step) notes a step
 * with the milliseconds since the start, flush() writes the noted steps to the app log and clears
 * them.
 */
public class AppLogger {
    public static final String TAG = "PageTiming";
    public static final AppLogger instance = new AppLogger();

    public long startTime = SystemClock.elapsedRealtime();
    public final List<String> steps = new ArrayList<>();

    public static AppLogger getInstance() {
        return instance;
    }

    public synchronized void start() {
        startTime = SystemClock.elapsedRealtime();
        steps.clear();
    }

    public synchronized void log(String step) {
        steps.add(step + ": " + (SystemClock.elapsedRealtime() - startTime) + "ms");
    }

    public synchronized void flush() {
        if (steps.isEmpty()) {
            return;
        }
        log("页面加载完成");
        for (String step : steps) {
            Logger.debug(TAG, step);
        }
        steps.clear();
    }
}
