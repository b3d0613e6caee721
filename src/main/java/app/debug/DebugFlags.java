package app.debug;

/**
 * Whether the app runs as a debug build; set by MyApplication at startup.
 */
public class DebugFlags {
    public static volatile boolean debug;
}
