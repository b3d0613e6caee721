/*
 * Broadcasts any event object through one serialized PublishSubject and keeps the latest sticky
 * event for each exact class, so subscribers that arrive later can still receive it. Callers
 * publish with post or postSticky. They subscribe with toObservable, which filters by type, or
 * with toObservableSticky, which also replays the stored sticky event of that class. The shared
 * instance is created lazily with double-checked locking on a volatile field.
 */
package app.network2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.subjects.Subject;

public class EventBus {
    public static volatile EventBus instance = null;
    public final Subject<Object> subject;
    public final Map<Class<?>,Object> stickyEvents;
    @SuppressWarnings("unchecked")
    public EventBus(){
        // toSerialized lets onNext be called from several threads at once; a plain PublishSubject
        // needs its calls to be serialized.
        subject = io.reactivex.subjects.PublishSubject.create().toSerialized();
        stickyEvents = new ConcurrentHashMap<>();
    }
    public static EventBus getInstance(){
        if(instance == null){
            synchronized (EventBus.class){
                if(instance == null){
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public boolean hasSubscribers(){
        return subject.hasObservers();
    }

    public void post(Object event){
        subject.onNext(event);
    }
    public void postSticky(Object event){
        synchronized (stickyEvents){
            // The key is the runtime class, so a new sticky event replaces the earlier one of the
            // same class, and a lookup by a supertype does not find it.
            stickyEvents.put(event.getClass(),event);
        }
        post(event);
    }

    public void removeAllStickyEvents(){
        synchronized (stickyEvents){
            stickyEvents.clear();
        }
    }

    public <T> T removeSticky(Class<T> eventType){
        synchronized (stickyEvents){
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }

    public <T> T getSticky(final Class<T> eventType){
        synchronized (stickyEvents){
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public <T> Observable<T> toObservable(Class<T> eventType){
        return subject.ofType(eventType);
    }

    public <T> Observable<T> toObservableSticky(final Class<T> eventType){
        synchronized (stickyEvents){
            // The stored event goes to each subscriber once, after the live stream is subscribed;
            // a sticky event posted later arrives through the subject instead.
            Observable<T> observable = subject.ofType(eventType);
            final Object event = stickyEvents.get(eventType);
            if(event != null){
                return Observable.merge(observable,Observable.create(new ObservableOnSubscribe<T>() {
                    @Override
                    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                        emitter.onNext(eventType.cast(event));
                    }
                }));
            }else {
                return  observable;
            }
        }
    }



    /**
     * Clearing the reference makes the next getInstance build a fresh bus; subscribers of the old
     * instance stay on the old subject and stop receiving new posts.
     */
    public static void reset(){
        instance = null;
    }



}
