package com.renlavik.module_call.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Named timers on the main thread, each cancelled by its name or, with all the others, when the
 * lifecycle it observes is destroyed. A new timer under a name replaces the one running under it.
 */
public class RxTimerHelper implements LifecycleEventObserver {
    private final Map<String, Disposable> timers = new ConcurrentHashMap<>();

    public interface TimerCallback {
        void onTick(long value);
    }

    public interface CountdownCallback {
        /** The units left, from count down to 1. */
        void onTick(long remain);

        void onFinish();
    }

    /** Ticks every period, the first after one period (value 0, 1, ...). */
    public void interval(String name, long period, TimeUnit unit, TimerCallback callback) {
        put(name, Observable.interval(period, unit, AndroidSchedulers.mainThread()).subscribe(callback::onTick));
    }

    /** Ticks once, with 0, when the time is up. */
    public void startCountdown(String name, long time, TimeUnit unit, TimerCallback callback) {
        put(name, Observable.timer(time, unit, AndroidSchedulers.mainThread()).subscribe(callback::onTick));
    }

    /** Ticks every period from now on with the periods elapsed (0, 1, ...). */
    public void startTimer(String name, long period, TimeUnit unit, TimerCallback callback) {
        put(name, Observable.interval(0, period, unit, AndroidSchedulers.mainThread()).subscribe(callback::onTick));
    }

    /** Ticks count times, every period after the initial delay, then finishes. */
    public void startStepCountdown(String name, long start, long count, long initialDelay, long period, TimeUnit unit,
                                   CountdownCallback callback) {
        put(name, Observable.intervalRange(start, count, initialDelay, period, unit, AndroidSchedulers.mainThread())
                .subscribe(v -> callback.onTick(count - (v - start)), e -> { }, callback::onFinish));
    }

    public void cancel(String name) {
        Disposable timer = timers.remove(name);
        if (timer != null) {
            timer.dispose();
        }
    }

    private void put(String name, Disposable timer) {
        cancel(name);
        timers.put(name, timer);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            for (String name : timers.keySet()) {
                cancel(name);
            }
        }
    }
}
