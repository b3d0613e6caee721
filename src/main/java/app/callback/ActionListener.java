/*
 * Callback interface notified when work starts for a non-null host item state.
 */
package app.callback;

import androidx.annotation.NonNull;

import layout.ItemState;

public interface ActionListener {
    void onStart(@NonNull ItemState host);
}
