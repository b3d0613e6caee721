/*
 * ARouter provider contract with one method taking a message string to show.
 */
package ui;

public interface Titled extends com.alibaba.android.arouter.facade.template.IProvider {
    void showMessage(String message);
}
