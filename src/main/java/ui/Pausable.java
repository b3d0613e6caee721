/*
 * ARouter provider contract with resume and page-loaded lifecycle callbacks to implement.
 */
package ui;

public interface Pausable extends com.alibaba.android.arouter.facade.template.IProvider {
    void onResume();
    void onPageLoaded();
}
