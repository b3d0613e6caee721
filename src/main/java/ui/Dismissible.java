/*
 * ARouter provider contract with one dismissal callback for implementers to supply.
 */
package ui;

public interface Dismissible extends com.alibaba.android.arouter.facade.template.IProvider {
    void onDismiss();
}
