/*
 * Factory that returns a non-null item view built from a context and a host state.
 */
package app.callback;

import android.content.Context;

import androidx.annotation.NonNull;

import layout.ItemState;
import layout.ItemView;

public interface RendererFactory {
    @NonNull
    ItemView createRenderer(@NonNull Context context, @NonNull ItemState host);
}
