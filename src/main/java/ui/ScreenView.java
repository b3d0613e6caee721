/*
 * ARouter provider contract for a screen's label, start, retry and refresh actions.
 */
package ui;

public interface ScreenView extends com.alibaba.android.arouter.facade.template.IProvider {
    String getLabel();
    void onStart();
    void onRetry();
    void refresh();
}
