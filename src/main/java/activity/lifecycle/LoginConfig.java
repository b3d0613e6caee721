/*
 * Compile-time constants for the login module's build type, package name, base URL, error code,
 * debug flag and empty value.
 */
package activity.lifecycle;

public final class LoginConfig {

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.solrino.login";

    public static final String BASE_URL = "https://www.edu-portal.example";


    public static final int ERROR_CODE = -1;

    public static final boolean DEBUG = false;

    public static final String EMPTY_VALUE = "";
}
