package app.network2;

import gl.k0_2;
import gl.q0_2;
import gl.r0_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;

import rx.error.ErrorToResultMapper;

public class RxTransformers {

    public static ObservableTransformer errorResumeTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Upstream errors are replaced by the source that ErrorToResultMapper returns for
                // them.
                return upstream.onErrorResumeNext(new ErrorToResultMapper());
            }
        };
    }

    public static  <T> Observable<T> errorObservable(final Exception t){
        // Fails each subscriber with the same exception instance and emits no items.
        return new Observable<T>() {
            @Override
            public void subscribeActual(Observer<? super T> observer) {
                observer.onError(t);
            }
        };
    }

    public static ObservableTransformer ioToIoTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // The same scheduler is used for subscribing and for delivering results.
                return upstream.subscribeOn(tn.b.c())
                        .observeOn(tn.b.c());
            }
        };
    }

    public static ObservableTransformer ioToMainTransformer(){
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                // Subscribes on the same scheduler as ioToIoTransformer but delivers results on
                // jl.a.b().
                return  upstream.subscribeOn(tn.b.c())
                        .observeOn(jl.a.b());
            }
        };
    }

    public static r0_2 flowableIoToMainTransformer(){
        return new r0_2(){
            @Override
            public q0_2 a(k0_2 upstream) {
                // Counterpart of ioToMainTransformer for k0_2 streams, using the same two
                // schedulers.
                return  upstream.Z0(tn.b.c())
                        .E0(jl.a.b());
            }
        };
    }


}
