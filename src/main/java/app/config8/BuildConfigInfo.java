/*
 * Compile-time build settings: debug off, release build type, an application id, version code and
 * name, and the base server address.
 */
package app.config8;

public final class BuildConfigInfo {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.solrino.module_message";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final String BASE_URL = "https://www.portal.example";
}
