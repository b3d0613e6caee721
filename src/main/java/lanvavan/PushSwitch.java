/*
 * Process-wide push on/off flag held in one eagerly created instance. The flag starts enabled, and
 * because it is volatile, a change made on one thread is seen by readers on other threads.
 */
package lanvavan;

public class PushSwitch {
    public static final PushSwitch INSTANCE = new PushSwitch();

    /**
     * 推送开关状态
     */
    public volatile boolean isEnabled = true;

    /**
     * 获取单例实例
     *
     * @return 返回PushSwitch类的单例实例
     */
    public static PushSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }
}
