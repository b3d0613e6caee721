package push.config;

/**
 * Compile-time constants; a branch guarded by ENABLED or DEBUG keeps only its false path.
 */
public final class PushConfig {
    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.pushsdk";

    public static final int TIMEOUT_MS = 3000;

    public static final String EMPTY_VALUE = "";

    public static final String VERSION_NAME = "3.0.0";

    public static final boolean ENABLED = false;

    public static final boolean DEBUG = false;
}
