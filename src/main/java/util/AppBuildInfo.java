package util;

/**
 **********************************************************
 *  desc:       AppBuild信息
 **********************************************************
 */

public final class AppBuildInfo {

    /**
     * BuildConfig#APPLICATION_ID
     */
    public static final String APPLICATION_ID = "com.valrivel.utils";

    /**
     * BuildConfig#BUILD_TYPE
     */
    public static final String BUILD_TYPE = "release";

    /**
     * BuildConfig#DEBUG
     */
    public static final boolean DEBUG = false;

    /**
     * BuildConfig#VERSION_CODE
     */
    public static final int VERSION_CODE = 1;

    /**
     * BuildConfig#VERSION_NAME
     */
    public static final String VERSION_NAME = "1.0";

}
