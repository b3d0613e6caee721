/*
 * Base view model that holds an optional model used to dispose work, and a lazily built set of
 * one-shot UI events that the view observes. As an RxJava Consumer of Disposable, accept hands
 * each subscription to the model, and onCleared disposes them when the view model is cleared.
 * Helpers such as startActivity2, showDialog and setLoading post to events inside uiChangeEvent,
 * but they read the fields directly, so the view must first create them through getUiChangeEvent
 * and the matching getters. The lifecycle callbacks are empty hooks for subclasses.
 */
package com.valrivel.lib_base.mvvm.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.valrivel.lib_base.bus.SingleLiveEvent;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.annotations.NonNull;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

import app.base.AppDelegate;

/**
 * ViewModel的基类
 */
public class BaseViewModel<M extends AppDelegate> extends AndroidViewModel implements IBaseViewModel, Consumer<Disposable> {
    /**
     * Optional; when it is null, accepted disposables are dropped and onCleared disposes nothing.
     */
    public M model;

    public UIChangeLiveData uiChangeEvent;

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    public BaseViewModel(Application application) {
        super(application);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Lets this instance be passed where RxJava expects a subscription consumer, so the model
     * tracks each subscription.
     */
    @Override
    public void accept(Disposable disposable) throws Exception {
        if (model != null) {
            model.addDisposable(disposable);
        }
    }

    /**
     * Returns the given event, or a new one when it is null; callers must store the result, as the
     * getters do, or the new event is lost.
     */
    public SingleLiveEvent ensureEvent(SingleLiveEvent event) {
        if (event == null) {
            event = new SingleLiveEvent();
        }
        return event;
    }

    public UIChangeLiveData getUiChangeEvent() {
        if (uiChangeEvent == null) {
            uiChangeEvent = new UIChangeLiveData();
        }
        return uiChangeEvent;
    }

    /**
     * 跳转页面
     *
     * @param clz    所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    public void startActivity2(Class<?> clz, Bundle bundle) {
        // The map carries the target class under KEY_CLASS, and the bundle under KEY_BUNDLE only
        // when bundle is non-null.
        Map<String, Object> map = new HashMap<>();
        map.put(IntentKeys.KEY_CLASS, clz);
        if (bundle != null) {
            map.put(IntentKeys.KEY_BUNDLE, bundle);
        }
        // postValue may be called from any thread; the field is read directly, so getUiChangeEvent
        // and getStartActivityEvent must have run first.
        uiChangeEvent.startActivityEvent.postValue(map);
    }

    public void showDialog() {
        // getShowDialogEvent must have created the event; call() fires it with no payload.
        uiChangeEvent.showDialogEvent.call();
    }

    public void dismissDialog() {
        uiChangeEvent.dismissDialogEvent.call();
    }

    public void setLoading(boolean show) {
        // Skipped while uiChangeEvent is null, but loadingEvent itself must already exist through
        // getLoadingEvent.
        if (uiChangeEvent != null)
            uiChangeEvent.loadingEvent.postValue(show);
    }

    public void setState(boolean error) {
        // Posts true for the error state and false otherwise.
        if (uiChangeEvent != null)
            uiChangeEvent.stateEvent.postValue(error);
    }

    public void setEnabled(boolean enabled) {
        if (uiChangeEvent != null)
            uiChangeEvent.enabledEvent.postValue(enabled);
    }

    public void setVisible(boolean visible) {
        if (uiChangeEvent != null)
            uiChangeEvent.visibleEvent.postValue(visible);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes the model's tracked subscriptions so that none of that work outlives the view
        // model.
        if (model != null) {
            model.dispose();
        }
    }

    /**
     * Each event stays null until its getter creates it, and the getters store the result, so
     * observers and posters share one instance.
     */
    public final class UIChangeLiveData extends SingleLiveEvent {
        public SingleLiveEvent<Boolean> loadingEvent;
        public SingleLiveEvent<Boolean> visibleEvent;
        public SingleLiveEvent<Boolean> enabledEvent;
        public SingleLiveEvent<Boolean> stateEvent;
        public SingleLiveEvent<Map<String, Object>> startActivityEvent;
        public SingleLiveEvent<Void> showDialogEvent;
        public SingleLiveEvent<Void> showErrorEvent;
        public SingleLiveEvent<Void> dismissDialogEvent;

        public SingleLiveEvent<Void> getShowDialogEvent() {
            return showDialogEvent = ensureEvent(showDialogEvent);
        }

        /** A list failed to load (its error view shows). */
        public SingleLiveEvent<Void> getShowErrorEvent() {
            return showErrorEvent = ensureEvent(showErrorEvent);
        }

        public SingleLiveEvent<Void> getDismissDialogEvent() {
            return dismissDialogEvent = ensureEvent(dismissDialogEvent);
        }

        public SingleLiveEvent<Boolean> getLoadingEvent() {
            return loadingEvent = ensureEvent(loadingEvent);
        }

        public SingleLiveEvent<Boolean> getStateEvent() {
            return stateEvent = ensureEvent(stateEvent);
        }

        public SingleLiveEvent<Boolean> getEnabledEvent() {
            return enabledEvent = ensureEvent(enabledEvent);
        }

        public SingleLiveEvent<Boolean> getVisibleEvent() {
            return visibleEvent = ensureEvent(visibleEvent);
        }

        public SingleLiveEvent<Map<String, Object>> getStartActivityEvent() {
            return startActivityEvent = ensureEvent(startActivityEvent);
        }

    }

    /**
     * Map keys used by startActivity2.
     */
    public static final class IntentKeys {
        public static final String KEY_CLASS = "CLASS";
        public static String KEY_CANONICAL_NAME = "CANONICAL_NAME";
        public static final String KEY_BUNDLE = "BUNDLE";
    }

}
