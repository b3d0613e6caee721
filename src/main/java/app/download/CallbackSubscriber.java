package app.download;

import gm.e;

/**
 * 回调订阅者
 */
public class CallbackSubscriber<T> extends e<T> {
    public DownloadCallback callback;

    public CallbackSubscriber(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a() {
        super.a();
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
