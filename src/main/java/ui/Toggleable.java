/*
 * ARouter provider contract reporting through one boolean whether something is enabled.
 */
package ui;

public interface Toggleable extends com.alibaba.android.arouter.facade.template.IProvider {
    boolean isEnabled();
}
