/*
 * Shared string constants: two package identifiers, an area URI scheme prefix and a center address
 * in a custom scheme.
 */
package app.config2;

public class AppConstants {
    public static final String teacherPackage = "com.renlavik.uxin.teacher";
    public static final String parentPackage = "com.renlavik.uxin.parent";
    public static final String areaScheme = "vcom-area://";
    public static final String centerUrl = "vcom-center://center_url";
}
