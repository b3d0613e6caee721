/*
 * Adapts an RxJava DisposableObserver to a DownloadCallback by forwarding each observer event
 * (start, next, error, complete) to it.
 */
package app.download;

import io.reactivex.observers.DisposableObserver;

/**
 * 回调订阅者
 */
public class CallbackSubscriber<T> extends DisposableObserver<T> {
    /**
     * Public and mutable; while it is null, every event is silently dropped.
     */
    public DownloadCallback callback;

    public CallbackSubscriber(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callback != null){
            callback.onStart();
        }
    }

    @Override
    public void onComplete() {
        if (callback != null){
            callback.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null){
            callback.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (callback != null){
            callback.onNext(t);
        }
    }
}
