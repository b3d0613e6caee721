/*
 * Stores one Callback and runs it on demand through invoke, which does nothing while the stored
 * callback is null.
 */
package app.callback2;

public class CallbackHolder<T> {

    // 持有上述回调函数的成员变量
    public Callback callback;

    // 构造函数
    public CallbackHolder(Callback callback) {
        this.callback = callback;
    }

    // 调用回调函数的方法
    public void invoke() {
        if (callback != null) {
            callback.call();
        }
    }
}
