package app.status;

/**
 * 状态码检查工具类
 * 提供常用状态码的检查方法
 */
public final class CodeChecks {
    /**
     * 检查状态码是否为0
     *
     * @param code 需要检查的状态码
     * @return 如果状态码为0返回true，否则返回false
     */
    public static boolean isCodeZero(int code) {
        return code == 0;
    }

    /**
     * 检查状态码是否为4
     *
     * @param code 需要检查的状态码
     * @return 如果状态码为4返回true，否则返回false
     */
    public static boolean isCodeFour(int code) {
        return 4 == code;
    }

    /**
     * 检查状态码是否为2或3
     *
     * @param code 需要检查的状态码
     * @return 如果状态码为2或3返回true，否则返回false
     */
    public static boolean isCodeTwoOrThree(int code) {
        return 2 == code || 3 == code;
    }
}
