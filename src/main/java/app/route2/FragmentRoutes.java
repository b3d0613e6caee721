/*
 * Fragment route path strings, grouped by module, each built as the module ROOT plus a fixed tail;
 * for example, HomePaths.PARENT_WEB_FRAGMENT is "/home/main/parent/webFragment". The same tail
 * under different roots stays distinct, as with "/suyang/main/fragment" and "/msg/main/fragment".
 */
package app.route2;

/**
 * FragmentRoutes - Fragment 路由路径定义
 */
public class FragmentRoutes {

    /**
     * Home 模块 Fragment
     */
    public static class HomePaths {
        /**
         * Each path is a compile-time constant, so callers get the string inlined and must be
         * recompiled when it changes.
         */
        public static final String ROOT = "/home";
        public static final String PARENT_WEB_FRAGMENT = ROOT + "/main/parent/webFragment";
        public static final String PARENT_FRAGMENT = ROOT + "/main/parent/fragment";
        public static final String TEACHER_FRAGMENT = ROOT + "/main/teacher/fragment";
        public static final String WEB_FRAGMENT = ROOT + "/main/web/fragment";
    }

    /**
     * Suyang 模块 Fragment
     */
    public static class SuyangPaths {
        public static final String ROOT = "/suyang";
        public static final String FRAGMENT = ROOT + "/main/fragment";
    }

    /**
     * Msg 模块 Fragment
     */
    public static class MsgPaths {
        public static final String ROOT = "/msg";
        public static final String FRAGMENT = ROOT + "/main/fragment";
    }

    /**
     * Homework 模块 Fragment
     */
    public static class HomeworkPaths {
        public static final String ROOT = "/homework";
        public static final String WEB_FRAGMENT = ROOT + "/main/webFragment";
    }

    /**
     * User 模块 Fragment
     */
    public static class UserPaths {
        public static final String ROOT = "/user";
        public static final String TEACHER_FRAGMENT = ROOT + "/main/teacher/fragment";
        public static final String PARENT_FRAGMENT = ROOT + "/main/parent/fragment";
    }

    /**
     * Fragment 路径后缀
     */
    public static class FragmentPaths {
        /**
         * These are bare suffixes, not full paths, and they match the endings of the paths above:
         * "/fragment" ends SuyangPaths.FRAGMENT and "/webFragment" ends
         * HomeworkPaths.WEB_FRAGMENT.
         */
        public static final String FRAGMENT = "/fragment";
        public static final String WEB_FRAGMENT = "/webFragment";
    }
}
