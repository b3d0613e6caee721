/*
 * Builds the privacy-policy and service-agreement page URLs by adding a path to one base address.
 * The boolean in each method picks one of two fixed paths.
 */
package app.common;

/**
 * 隐私政策和服务协议URL地址类
 */
public class PrivacyUrls {

    /**
     * 域名基础路径
     */
    public static final String baseUrl = "https://vfs.privacy-docs.example";
    
    /**
     * 获取隐私政策URL
     * @return 隐私政策URL
     */
    public static String getPrivacyUrl(boolean isEnterpriseVersion) {
        String pathSuffix = isEnterpriseVersion 
                ? "/A01/protect/new/pravite.html"
                : "/A01/protect/new/yxgspravite.html";
        return baseUrl + pathSuffix;
    }
    
    /**
     * 获取服务协议URL
     * @return 服务协议URL
     */
    public static String getServiceAgreementUrl(boolean isEnterpriseVersion) {
        String pathSuffix = isEnterpriseVersion 
                ? "/A01/protect/new/service.html"
                : "/A01/protect/new/yxgsservice.html";
        return baseUrl + pathSuffix;
    }

    /**
     * Same scheme as the two getters above, for the enterprise privacy page.
     */
    public static String getEnterprisePrivacyUrl(boolean isEnterpriseVersion) {
        String pathSuffix = isEnterpriseVersion
                ? "/A01/protect/new/etpravite.html"
                : "/A01/protect/new/yxgsetpravite.html";
        return baseUrl + pathSuffix;
    }
}
