package app.base;

import android.app.Application;

import ll.Releasable;
import ll.ReleasableGroup;

public abstract class AppDelegate implements Disposable {

    public Application application;
    public ReleasableGroup disposables;


    public AppDelegate(Application application) {
        this.application = application;
        disposables = new ReleasableGroup();
    }

    @Override
    public void dispose() {
        // The group is kept after releasing, so later additions go into the same group.
        if (disposables != null) {
            disposables.releaseAll();
        }
    }

    public void addDisposable(Releasable disposable) {
        // Recreates the group if it was cleared, so adding never fails on null.
        if (disposables == null) {
            disposables = new ReleasableGroup();
        }
        disposables.add(disposable);
    }

    public Application getApplication() {
        return application;
    }
}
