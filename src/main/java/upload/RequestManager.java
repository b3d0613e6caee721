/*
 * Groups RxJava disposables by string tag so related requests can be cancelled together. subscribe
 * adds a disposable to the tag's CompositeDisposable, creating the group on first use. cancel
 * disposes a tag's group and forgets the tag, and cancelAll does the same for each tag. The
 * singleton is created lazily on first getInstance.
 */
package upload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RequestManager {
    public Map<String, CompositeDisposable> subscriptions;
    public static RequestManager instance;

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public RequestManager() {
        subscriptions = new HashMap<>();
    }

    public void subscribe(String tag, Disposable subscription) {
        if (subscriptions.keySet().contains(tag)) {
            subscriptions.get(tag).add(subscription);
        } else {
            CompositeDisposable cd = new CompositeDisposable();
            cd.add(subscription);
            subscriptions.put(tag, cd);
        }
    }

    public void cancel(String tag) {
        if (subscriptions.keySet().contains(tag)) {
            subscriptions.get(tag).clear();//清除与此CompositeDisposable关联的所有Disposable
            subscriptions.remove(tag);
        }
    }

    public void cancelAll() {
        Iterator<Map.Entry<String, CompositeDisposable>> iterator = subscriptions.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CompositeDisposable> next = iterator.next();
            // The entry is removed through the iterator, which lets the map shrink during the loop
            // without a ConcurrentModificationException.
            subscriptions.get(next.getKey()).clear();//清除与此CompositeDisposable关联的所有Disposable
            iterator.remove();
        }
    }
}
