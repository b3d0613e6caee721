/*
 * Compile-time constants for the scanner library in a release, non-debug build, including its
 * version code and name.
 */
package app.scanner;

public final class ScannerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrivel.lib_scanner";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
