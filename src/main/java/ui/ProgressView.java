/*
 * ARouter provider contract to show, hide or toggle visibility of progress.
 */
package ui;

public interface ProgressView extends com.alibaba.android.arouter.facade.template.IProvider {
    void hideProgress();
    void showProgress();
    void setProgressVisible(boolean visible);
}
