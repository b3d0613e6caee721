/*
 * Static logging front end with a global on/off switch and a minimum level. Each public static
 * method does nothing unless enabled is true, then passes the message to the shared instance. The
 * instance's private method compares the static level against its own threshold. When a message
 * passes, getCallerLocation finds the caller's [file:line] and it is joined to the message. Levels
 * run from 2 for verbose to 6 for error, so raising level suppresses the lower ones.
 */
package lanvavan;

public class Logger {

    /**
     * 输出严重错误或异常信息
     */
    public static final int LOG_LEVEL_ERROR = 6;
    /**
     * 输出警告信息
     */
    public static final int LOG_LEVEL_WARN = 5;
    /**
     * 输出一般关键信息
     */
    public static final int LOG_LEVEL_INFO = 4;
    /**
     * 输出调试信息
     */
    public static final int LOG_LEVEL_DEBUG = 3;
    /**
     * 输出流程信息
     */
    public static final int LOG_LEVEL_VERBOSE = 2;
    /**
     * Starts false, so nothing passes until setEnabled(true) or enableLogging(true) runs.
     */
    public static boolean enabled;
    /**
     * Minimum level that passes. The default of 2 lets every level through once logging is
     * enabled. Setting it to 5 lets only warn and error through.
     */
    public static int level = LOG_LEVEL_VERBOSE;
    public static Logger instance = new Logger();
    public String tag = "demo-LanvaVan";

    public static void debug(Object message) {
        if (enabled) {
            instance.logDebug(message);
        }
    }

    public static void logException(Exception exception) {
        if (enabled) {
            instance.logStackTrace(exception);
        }
    }

    public static void error(Object message) {
        if (enabled) {
            instance.logError(message);
        }
    }

    public static Logger getInstance() {
        return instance;
    }

    public static void info(Object message) {
        if (enabled) {
            instance.logInfo(message);
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void verbose(Object message) {
        if (enabled) {
            instance.logVerbose(message);
        }
    }

    public static void warn(Object message) {
        if (enabled) {
            instance.logWarn(message);
        }
    }

    private void logDebug(Object message) {
        if (level <= LOG_LEVEL_DEBUG) {
            String callerLocation = getCallerLocation();
            if (callerLocation == null) {
                // This runs only when no caller frame was found, and a null message throws
                // NullPointerException here. The concatenation branch prints null instead.
                message.toString();
            } else {
                String line = callerLocation + " - " + message;
            }
        }
    }

    private void logError(Object message) {
        if (level <= LOG_LEVEL_ERROR) {
            String callerLocation = getCallerLocation();
            if (callerLocation == null) {
                message.toString();
            } else {
                String line = callerLocation + " - " + message;
            }
        }
    }

    private void logInfo(Object message) {
        if (level <= LOG_LEVEL_INFO) {
            String callerLocation = getCallerLocation();
            if (callerLocation == null) {
                message.toString();
            } else {
                String line = callerLocation + " - " + message;
            }
        }
    }

    private void logStackTrace(Exception exception) {
        // Exceptions use the error threshold, so they pass whenever errors do.
        if (level <= LOG_LEVEL_ERROR) {
            StringBuffer sb = new StringBuffer();
            String callerLocation = getCallerLocation();
            StackTraceElement[] stackTraceElements = exception.getStackTrace();
            if (callerLocation != null) {
                sb.append(callerLocation + " - " + exception + "\r\n");
            } else {
                sb.append(exception + "\r\n");
            }
            // Each frame adds one [file:line] entry ended by CRLF. A frame without debug info can
            // give a null file name or a negative line number.
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                for (StackTraceElement stackTraceElement : stackTraceElements) {
                    if (stackTraceElement != null) {
                        sb.append("[ "
                                + stackTraceElement.getFileName()
                                + ":"
                                + stackTraceElement.getLineNumber()
                                + " ]\r\n");
                    }
                }
            }
        }
    }

    private void logVerbose(Object message) {
        if (level <= LOG_LEVEL_VERBOSE) {
            String callerLocation = getCallerLocation();
            if (callerLocation == null) {
                message.toString();
            } else {
                String line = callerLocation + " - " + message;
            }
        }
    }

    private void logWarn(Object message) {
        if (level <= LOG_LEVEL_WARN) {
            String callerLocation = getCallerLocation();
            if (callerLocation == null) {
                message.toString();
            } else {
                String line = callerLocation + " - " + message;
            }
        }
    }

    /**
     * 获取调用者代码所在文件名:行号
     *
     * @return [文件名:行号]，例如[MainActivity.java:70]
     */
    private String getCallerLocation() {
        // Skips native frames and frames from Thread and from Logger, so the first remaining frame
        // is normally the code that called the static method, for example [MainActivity.java:70].
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null) {
            return null;
        } else {
            for (StackTraceElement element : stackTrace) {
                if (!element.isNativeMethod()
                        && !element.getClassName().equals(Thread.class.getName())
                        && !element.getClassName().equals(Logger.class.getName())) {
                    return "["
                            + element.getFileName()
                            + ":"
                            + element.getLineNumber()
                            + "]";
                }
            }
            // Returned when every frame is filtered out, and the callers then fall back to the
            // bare message.
            return null;
        }
    }

    /**
     * Flips the shared static switch, so the change affects every caller, not just this instance.
     */
    public void enableLogging(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * 设置自定义tag。
     */
    public void setTag(String tag) {
        this.tag = tag;
    }
}
