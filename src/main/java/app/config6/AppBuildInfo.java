/*
 * Compile-time constants describing this build: a non-debug release build with its application id,
 * version code, empty flavor, build-time label and base server URL.
 */
package app.config6;

public final class AppBuildInfo {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solrino.module_me";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String FLAVOR = "";

    public static final String BUILD_TIME = "Build on2023-01-10 07:29:39";

    public static final String BASE_URL = "https://www.school-platform.example";
}
