/*
 * Fixed build constants for the network library: a release, non-debug build with its package name
 * and version values.
 */
package app.network3;

public final class NetworkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valrivel.common.network";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
