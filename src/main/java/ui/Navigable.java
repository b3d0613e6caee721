/*
 * ARouter provider contract taking a route string to navigate, plus back handling.
 */
package ui;

public interface Navigable extends com.alibaba.android.arouter.facade.template.IProvider {
    void onNavigate(String route);
    void onBack();
}
