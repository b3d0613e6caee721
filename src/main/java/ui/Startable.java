/*
 * ARouter provider contract declaring only an onStop callback for implementers.
 */
package ui;

public interface Startable extends com.alibaba.android.arouter.facade.template.IProvider {
    void onStop();
}
