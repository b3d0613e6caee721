package app.log;

import android.content.Context;

import java.io.File;

/**
 * Settings for Logger: console output, the lowest level written (android.util.Log levels) and
 * the log files, one per day, kept under the app's files directory.
 */
public class LogConfig {
    public Context context;
    public String dirName = "log";
    public boolean consoleOutput = true;
    public int level = android.util.Log.VERBOSE;
    public int maxFiles = 2;
    public String fileSuffix = ".log";
    // Only plain text is written; callers set false.
    public boolean encrypt;
    public boolean fileLog;

    public LogConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setDirName(String dirName) {
        this.dirName = dirName;
    }

    public void setConsoleOutput(boolean consoleOutput) {
        this.consoleOutput = consoleOutput;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setFileLog(boolean fileLog) {
        this.fileLog = fileLog;
    }

    /**
     * The directory that holds the log files.
     */
    public String getDir() {
        return new File(context.getFilesDir(), dirName).getAbsolutePath();
    }
}
