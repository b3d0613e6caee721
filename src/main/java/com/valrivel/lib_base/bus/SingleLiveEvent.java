/*
 * MutableLiveData that hands each set value to observers at most once. setValue raises a pending
 * flag, and each wrapped observer delivers only if it can clear that flag. As a result, a new
 * subscriber does not get the last value replayed once it has been consumed.
 */
package com.valrivel.lib_base.bus;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

import app.log.Logger;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

  public static final String TAG = "SingleLiveEvent";

  /**
   * Shared by every wrapper registered through observe, so it tracks one delivery per value for
   * the whole object rather than per observer.
   */
  public final AtomicBoolean mPending = new AtomicBoolean(false);

  @MainThread
  @Override
  public void observe(LifecycleOwner owner, final Observer<? super T> observer) {

    if (hasActiveObservers()) {
      Logger.warn(TAG, "Multiple observers registered but only one will be notified of changes.");
    }

    // Only deliver a value once per setValue call
    super.observe(owner, (T t) -> {
      // compareAndSet clears the flag atomically, so the first wrapper called consumes the value
      // and any others skip it. This is why the warning above is logged.
      if (mPending.compareAndSet(true, false)) {
        observer.onChanged(t);
      }
    });
  }

  @MainThread
  @Override
  public void setValue(@Nullable T t) {
    // The flag must be raised before super.setValue, because that call dispatches synchronously to
    // active observers.
    mPending.set(true);
    super.setValue(t);
  }

  /**
   * Sets a null value, notifying the observer once.
   */
  @MainThread
  public void call() {
    setValue(null);
  }
}
