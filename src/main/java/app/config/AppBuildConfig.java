/*
 * Holds fixed build settings as compile-time constants: a release build with debugging off,
 * version code 1, version name "1.0", and the base service URL.
 */
package app.config;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solrino.module_web";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String BASE_URL = "https://www.portal.example";
}
