/*
 * Every public method funnels into write with a level and a tag; the key-operation methods prefix
 * the message with the operation's name. write reads the static config set by init. Without a
 * config it prints to logcat with no level filter. With one it filters by level, sends to logcat
 * and, if fileLog is set, to writeFile. writeFile is synchronized, so threads append whole lines
 * and prune old files one at a time.
 */
package app.log;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * App log: writes to logcat and, when the config asks for it, to one file per day in
 * LogConfig.getDir(), keeping the newest maxFiles files. Messages below the config's level are
 * dropped. Before init everything goes to logcat.
 */
public class Logger {
    public static final String TAG = "app";
    /**
     * Shared by all threads and replaceable by init at any time; write reads it once per message.
     */
    public static LogConfig config;
    // Letters of the android.util.Log levels, indexed by level (VERBOSE = 2 ... ASSERT = 7).
    private static final String LEVELS = "??VDIWEA";

    public static void init(Context context, LogConfig logConfig) {
        config = logConfig;
    }

    public static LogConfig getConfig() {
        return config;
    }

    public static void log(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void log(String tag, Object msg) {
        write(Log.INFO, tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void logDebug(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void warn(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void w(String msg) {
        write(Log.WARN, TAG, msg);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void logError(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, TAG, msg);
    }

    /**
     * Logs the message and shows it to the user as a toast.
     */
    public static void showMessage(String msg) {
        write(Log.INFO, TAG, msg);
        ToastUtils.showShort(msg);
    }

    // Records of an operation on the data kept under a key (TemplateLogger).
    public static void save(String key, String data) {
        write(Log.INFO, key, "save: " + data);
    }

    public static void update(String key, String data) {
        write(Log.INFO, key, "update: " + data);
    }

    public static void delete(String key, String data) {
        write(Log.INFO, key, "delete: " + data);
    }

    public static void queue(String key, String data) {
        write(Log.INFO, key, "queue: " + data);
    }

    public static void send(String key, String data) {
        write(Log.INFO, key, "send: " + data);
    }

    private static void write(int level, String tag, String msg) {
        // A single read, so a concurrent init cannot change the config between the filter check
        // and the output checks.
        LogConfig c = config;
        // For example, with level INFO (4), a debug message (3) is dropped and a warn message (5)
        // passes.
        if (c != null && level < c.level) {
            return;
        }
        if (c == null || c.consoleOutput) {
            Log.println(level, tag, String.valueOf(msg));
        }
        if (c != null && c.fileLog) {
            writeFile(c, level, tag, String.valueOf(msg));
        }
    }

    private static synchronized void writeFile(LogConfig c, int level, String tag, String msg) {
        File dir = new File(c.getDir());
        // If the directory cannot be made, the line is lost only from the file; logcat output has
        // already happened.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + c.fileSuffix);
        // Checked before FileWriter creates the file, so it is true only for the first line of a
        // new day's file, the one moment pruning runs.
        boolean created = !file.exists();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each line holds the time, the level letter, the tag and the message; for example,
            // INFO (4) gives "I/app: ...".
            writer.write(time + " " + LEVELS.charAt(level) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write log file failed", e);
        }
        if (created) {
            // A new day's file: drop the oldest files beyond maxFiles (names sort by date).
            File[] files = dir.listFiles((d, name) -> name.endsWith(c.fileSuffix));
            if (files != null && files.length > c.maxFiles) {
                Arrays.sort(files);
                // With maxFiles 2 and three matching files, only files[0], the oldest by its date
                // name, is deleted. A failed delete is ignored, and that file is counted again
                // when the next new file is created.
                for (int i = 0; i < files.length - c.maxFiles; i++) {
                    files[i].delete();
                }
            }
        }
    }
}
