/*
 * Replaces any upstream error with a failed Observable carrying ErrorConverter's converted
 * throwable.
 */
package rx.error;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public class ErrorToResultMapper<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable e) throws Exception {
        return Observable.error(ErrorConverter.convert(e));
    }
}
