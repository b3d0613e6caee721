/*
 * Callback interface notified with the non-null host state when work stops.
 */
package app.callback;

import androidx.annotation.NonNull;

import layout.ItemState;

public interface StateListener {
    void onStop(@NonNull ItemState host);
}
