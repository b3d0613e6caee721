/*
 * Names the numeric status codes 0, 2, 3 and 4; CodeChecks tests the same values.
 */
package app.status;

/**
 * 状态码常量接口
 * 定义应用中使用的各种状态码值
 */
public interface StatusCodes {
    /**
     * 状态码0
     */
    int CODE_ZERO = 0;
    
    /**
     * 状态码2和3
     */
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    
    /**
     * 状态码4
     */
    int CODE_FOUR = 4;
}
