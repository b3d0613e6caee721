/*
 * ARouter provider contract with a release call and a getter returning a code string.
 */
package ui;

public interface Tokenized extends com.alibaba.android.arouter.facade.template.IProvider {
    void release();
    String getCode();
}
