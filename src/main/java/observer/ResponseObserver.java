package observer;

import com.valrivel.common.network.error.ResponseThrowable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rx.error.ErrorConverter;

/**
 * Observer of a network call. A result goes to onSuccess, which hands it on to onResult; an error
 * is converted by ErrorConverter and goes to onFailure, which hands it on to
 * onError(ResponseThrowable). Subclasses override the steps they use.
 */
public abstract class ResponseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(ErrorConverter.convert(e));
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    public void onFailure(ResponseThrowable e) {
        onError(e);
    }

    public void onError(ResponseThrowable e) {
    }
}
