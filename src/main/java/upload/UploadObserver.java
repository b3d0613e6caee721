/*
 * Observer base for uploads that maps RxJava events onto simpler callbacks: onNext to onResult,
 * onError to onFailure and onComplete to onFinish. Byte counts from ProgressRequestBody become a
 * percentage for onProgress. Each subscription is registered in RequestManager under an empty tag.
 */
package upload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 上传文件的观察者回调函数
 *
 * @param <T> 返回数据
 */

public abstract class UploadObserver<T> implements Observer<T> {
    //上传进度回调
    public abstract void onProgress(int progress);

    //上传成功回调
    public abstract void onResult(T t);

    //上传失败回调
    public abstract void onFailure(Throwable e);

    //上传结束回调
    public void onFinish() {
    }

    //根据已写入字节数和总字节数计算百分比
    public void reportProgress(long percent, long total) {
        // E.g. 1,024 of 4,096 bytes gives 25, and a total of 0 reports 100; the multiplication
        // happens in long before the cast.
        int p = total == 0 ? 100 : (int) (percent * 100 / total);
        onProgress(p);
    }

    //订阅时登记到 RequestManager
    @Override
    public void onSubscribe(Disposable d) {
        // All uploads share this one tag, so cancelling the empty tag disposes every upload
        // subscribed through this class.
        String tag = "";
        RequestManager.getInstance().subscribe(tag, d);
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
