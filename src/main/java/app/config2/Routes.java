/*
 * Route path strings grouped by module in nested classes; each class keeps a basePath prefix and
 * builds its page paths by appending a segment, e.g. HomeRoutes.fragmentPath becomes
 * "/home/fragment".
 */
package app.config2;

public class Routes {

    /**
     * 主界面路由
     */
    public static class MainRoutes {
        /**
         * 宿主 ：主路由组前缀
         */
        public static String basePath = "/main";

        /**
         * 宿主 ：主路由组中的路由 Fragment 路径
         */
        public static String fragmentPath = basePath + "/fragment";
    }


    /**
     * 首页模块路由
     */
    public static class HomeRoutes {
        /**
         * Because basePath is not final, fragmentPath is computed once from its value when the
         * class initializes; reassigning basePath later leaves fragmentPath as "/home/fragment".
         */
        public static String basePath = "/home";

        // 首页 Fragment
        public static String fragmentPath = basePath + "/fragment";
    }

    /**
     * Notification routes; historyPath resolves to "/notify/history".
     */
    public static class NotifyRoutes {
        /**
         * 通知：前缀
         */
        public static String basePath = "/notify";

        /**
         * 通知记录
         */
        public static final String historyPath = basePath + "/history";
    }


    /**
     * 健康模块路由
     */
    public static class HealthRoutes {
        /**
         * 健康：前缀
         */
        public static String basePath = "/health";

        /**
         * 体温记录
         */
        public static final String temperaturePath = basePath + "/temperature";

        /**
         * Record page path, resolving to "/health/record".
         */
        public static final String recordPath = basePath + "/record";
    }

    /**
     * 扫一扫模块路由
     */
    public static class ScanRoutes {
        /**
         * bindStudentCardPath below resolves to "/scan/bindstudentcard", all lowercase, unlike the
         * camel-case studentCardPath in MeRoutes.
         */
        public static String basePath = "/scan";

        /**
         * 绑定学生卡
         */
        public static final String bindStudentCardPath = basePath + "/bindstudentcard";
    }


    /**
     * 个人中心模块路由
     */
    public static class MeRoutes {
        /**
         * Prefix for the personal-center paths, e.g. "/me/settings" and "/me/studentCard".
         */
        public static String basePath = "/me";

        // 设置页面
        public static final String settingsPath = basePath + "/settings";

        // 学生卡账户
        public static final String studentCardPath = basePath + "/studentCard";

        // 测试使用
        public static final String testPath = basePath + "/test";
    }

    /**
     * 公用业务模块路由
     */
    public static class CommonRoutes {
        /**
         * scanPath below is "/common/scan", a different string from ScanRoutes.basePath "/scan".
         */
        public static String basePath = "/common";

        public static final String performancePath = basePath + "/performance";

        /**
         * 作业列表
         */
        public static String homeworkPath = basePath + "/homework";

        /**
         * 扫一扫
         */
        public static String scanPath = basePath + "/scan";
    }
}
