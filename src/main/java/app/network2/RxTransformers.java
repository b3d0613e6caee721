/*
 * Supplies reusable RxJava transformers and one helper. One transformer swaps upstream errors for
 * the stream that ErrorToResultMapper returns. The others run the subscription on the io scheduler
 * and choose where results are delivered. errorObservable builds an Observable that fails at once
 * with a given exception. The transformers are raw-typed, so callers apply them with compose and
 * get no generic checking.
 */
package app.network2;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import rx.error.ErrorToResultMapper;

public class RxTransformers {

    public static ObservableTransformer errorResumeTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // onErrorResumeNext switches to the source the mapper returns for the thrown
                // error, so downstream receives that source's items in place of onError.
                return upstream.onErrorResumeNext(new ErrorToResultMapper());
            }
        };
    }

    public static  <T> Observable<T> errorObservable(final Exception t){
        return new Observable<T>() {
            @Override
            public void subscribeActual(Observer<? super T> observer) {
                // The Observer contract requires onSubscribe before any other signal; an
                // already-disposed handle is passed because there is nothing to cancel.
                observer.onSubscribe(Disposables.disposed());
                observer.onError(t);
            }
        };
    }

    public static ObservableTransformer ioToIoTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscription and delivery both happen on io threads, so downstream code here
                // must not touch views.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io());
            }
        };
    }

    public static ObservableTransformer ioToMainTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscribes on the same scheduler as ioToIoTransformer but delivers results on
                // the main thread.
                return  upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }

    public static SingleTransformer flowableIoToMainTransformer(){
        return new SingleTransformer(){
            @Override
            public SingleSource apply(Single upstream) {
                // Counterpart of ioToMainTransformer for Single streams, using the same two
                // schedulers.
                return  upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }


}
