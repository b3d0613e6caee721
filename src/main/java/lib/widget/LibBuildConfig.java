/*
 * Build-time constants for the widget library: a release build, not debuggable, version name 1.0
 * and version code 1.
 */
package lib.widget;

public final class LibBuildConfig {
    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE = "com.valrivel.lib_widget";

    public static final String BUILD_TYPE = "release";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;
}
