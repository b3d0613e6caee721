package app.network2;

public class DisposableManager {

    /**
     * This is static, so every caller shares this one container.
     */
    public static ll.b compositeDisposable = new ll.b();

    /**
     * Null disposables are ignored by both add and remove.
     */
    public static void add(ll.c_2 disposable){
        if (disposable!=null){
            compositeDisposable.b(disposable);
        }
    }
    public static void remove(ll.c_2 disposable){
        if (disposable!=null){
            compositeDisposable.a(disposable);
        }
    }

    public static void clear(){
        compositeDisposable.e();
    }

    public static void dispose(){
        compositeDisposable.dispose();
    }

    public static boolean isDisposed(){
        return compositeDisposable.isDisposed();
    }


}
