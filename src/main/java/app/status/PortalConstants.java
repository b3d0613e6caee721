package app.status;

/**
 * Portal相关常量类
 * 定义与门户系统相关的键名
 */
public class PortalConstants {
    
    /**
     * Portal URL的键名
     */
    public static final String PORTAL_URL = "portal_url";
    
    /**
     * 国家级Portal URL的键名
     */
    public static final String NATIONAL_PORTAL_URL = "national_portal_url";
}
