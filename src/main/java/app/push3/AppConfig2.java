/*
 * Holds fixed release build settings; PushManager passes the resource package name here to the
 * push agent.
 */
package app.push3;

public final class AppConfig2 {

    public static final String RESOURCE_PACKAGE_NAME = "com.example.umeng";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
