/*
 * Holds an Application and a CompositeDisposable that gathers RxJava subscriptions. dispose()
 * clears the container rather than disposing it, so subscriptions added later through
 * addDisposable are still tracked and released.
 */
package app.base;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AppDelegate implements Disposable {

    public Application application;
    public CompositeDisposable disposables;


    public AppDelegate(Application application) {
        this.application = application;
        disposables = new CompositeDisposable();
    }

    @Override
    public void dispose() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    /**
     * Recreates the container first if the public field has been set to null.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public Application getApplication() {
        return application;
    }
}
