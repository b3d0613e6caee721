/*
 * Holds one process-wide CompositeDisposable so RxJava subscriptions made anywhere can be tracked
 * and cancelled together. add and remove ignore null. clear cancels the current members but keeps
 * the container usable, while dispose also makes it cancel anything added afterwards.
 */
package app.network2;

public class DisposableManager {

    public static io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public static void add(io.reactivex.disposables.Disposable disposable){
        if (disposable!=null){
            compositeDisposable.add(disposable);
        }
    }
    public static void remove(io.reactivex.disposables.Disposable disposable){
        if (disposable!=null){
            compositeDisposable.remove(disposable);
        }
    }

    public static void clear(){
        compositeDisposable.clear();
    }

    public static void dispose(){
        compositeDisposable.dispose();
    }

    public static boolean isDisposed(){
        return compositeDisposable.isDisposed();
    }


}
