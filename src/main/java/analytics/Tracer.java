/*
 * Collects named wall-clock timings in a static, insertion-ordered map and logs them as one
 * report. startTimer stores a section's start instant under its name, and stopTimer replaces that
 * value with the elapsed milliseconds. A section must therefore be stopped before printReport, or
 * the report shows its start instant instead of a duration. On API 23 and above the report also
 * appends the runtime's total and blocking GC times. reset stamps the shared fallback start and
 * empties the map, and beginSection and endSection only delegate.
 */
package analytics;

import android.os.Build;
import android.os.Debug;

import java.util.LinkedHashMap;
import java.util.Map;

import app.log.Logger;

public class Tracer {

    /**
     * Holds a start instant while a section runs and its duration after it stops; restarting an
     * existing name keeps its original position in the report.
     */
    public static LinkedHashMap<String, Long> timings = new LinkedHashMap<>();

    /**
     * Fallback start for sections stopped without a recorded start; only reset assigns it.
     */
    public static long startTime;

    public static void startTimer(String section) {
        timings.put(section, System.currentTimeMillis());
    }

    public static void stopTimer(String section) {
        Long startTime = timings.get(section);
        // A missing or 0 stored start falls back to the time of the last reset.
        if (startTime == null || startTime == 0) {
            startTime = Tracer.startTime;
        }
        // E.g. a section started at 1000 and stopped at 1250 stores 250.
        long costTime = System.currentTimeMillis() - startTime;
        timings.put(section, costTime);
    }

    public static void beginSection(String section) {
        startTimer(section);
    }

    public static void printReport() {
        StringBuilder builder = new StringBuilder("VTrace耗时统计：\n");
        for (Map.Entry<String, Long> timing : timings.entrySet()) {
            builder.append(timing.getKey());
            builder.append(":");
            builder.append(timing.getValue());
            builder.append("ms");
            builder.append("\n");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String gcCost = Debug.getRuntimeStat("art.gc.gc-time");
            String blockingGcCost = Debug.getRuntimeStat("art.gc.blocking-gc-time");
            builder.append("GC使用的总耗时: ");
            builder.append(gcCost);
            builder.append("ms\n");
            builder.append("阻塞式GC的总耗时: ");
            builder.append(blockingGcCost);
            builder.append("ms\n");
        }
        Logger.print(builder.toString());
    }

    public static void reset() {
        startTime = System.currentTimeMillis();
        timings.clear();
    }

    public static void endSection(String section) {
        stopTimer(section);
    }

}
