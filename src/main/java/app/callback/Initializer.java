/*
 * Callback that prepares a non-null host item state using an Android context.
 */
package app.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import layout.ItemState;

public interface Initializer {
    void initialize(@NonNull Context context, @NonNull ItemState host);
}
