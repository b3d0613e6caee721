/*
 * Factory that builds a non-null view holder from a context and a host item state.
 */
package app.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import layout.ItemState;
import layout.ViewHolder;

public interface ProviderFactory {
    @NonNull
    ViewHolder createProvider(@NonNull Context context, @NonNull ItemState host);
}
