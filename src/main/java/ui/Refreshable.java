/*
 * ARouter provider contract with a single onRefreshed callback to implement.
 */
package ui;

public interface Refreshable extends com.alibaba.android.arouter.facade.template.IProvider {
    void onRefreshed();
}
