/*
 * Route paths of the service providers that modules expose, each in the form /module/service,
 * which is the kind of path RouteNavigator.getService resolves. Lookups compare exact strings, so
 * each value must equal the path its provider is registered under. VERSION_SERVICE and
 * PRIVACY_VERSION share their first segment, "/router_module_version".
 */
package app.route2;

/**
 * ServicePaths - 服务路由路径定义
 */
public class ServicePaths {

    // Login 模块服务
    public static final String LOGIN_SERVICE = "/router_module_login/service_login";

    // Contact 模块服务
    public static final String CONTACT_SERVICE = "/router_module_contact/service_contact";

    // Chat 模块服务
    public static final String CHAT_SERVICE = "/router_module_im/service_chat";

    // Main 模块服务
    public static final String MAIN_SERVICE = "/router_module_main/service_main";

    // Area 模块服务
    public static final String AREA_SERVICE = "/router_module_area/service_area";

    // Version 模块服务
    public static final String VERSION_SERVICE = "/router_module_version/service_version";

    // 隐私版本服务
    public static final String PRIVACY_VERSION = "/router_module_version/privacy_version";

    // Guest 模块服务（游客模式）
    public static final String GUEST_SERVICE = "/router_module_guest/service_guest";

    // Message 模块服务
    public static final String MESSAGE_SERVICE = "/router_module_message/service_message";

    // Bizpop 模块服务
    public static final String BIZPOP_SERVICE = "/router_module_bizpop/service_bizpop";

    // UIConfig 模块服务
    public static final String UICONFIG_SERVICE = "/router_module_uiconfig/service_uiconfig";

    // Video 模块服务
    public static final String VIDEO_SERVICE = "/router_module_video/service_video";

    // Web 模块服务
    public static final String WEB_SERVICE = "/router_module_web/service_web";

    /**
     * Sits under "/router_module_base", the only base-module path here.
     */
    public static final String STATIC_SERVICE = "/router_module_base/service_static";

    /**
     * This one and COMPONENT_SERVICE use the prefix "route_module" rather than "router_module"; as
     * exact strings, they match only providers registered with this same spelling.
     */
    public static final String ESCARD_SERVICE = "/route_module_escard/service_escard";

    public static final String COMPONENT_SERVICE = "/route_module_component/service_component";
}
