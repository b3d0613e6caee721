/*
 * Callback for host layout changes that passes the item state with its new and previous bounds;
 * its use is restricted to the library, its group and subclasses.
 */
package app.callback;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.stage.Bounds;

import layout.ItemState;

public interface HostCallback {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onHostLayout(@NonNull ItemState host, @NonNull Bounds bounds,
                      @NonNull Bounds old);
}
