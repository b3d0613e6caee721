/*
 * Implementations decide what makes a token valid; nothing here fixes its format.
 */
package app.session;

public interface SessionToken {
    // 设置Token
    void setToken(String token);

    // Token是否有效
    boolean isValid();
}
