/*
 * Holds compile-time constants for a release, non-debug build: the library package name, the
 * version code and name, an app key and a base URL.
 */
package app.config5;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrivel.lib_component";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String BASE_URL = "https://www.eduportal.example";
}
