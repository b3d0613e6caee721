package callback;

import android.view.View;

/**
 * Generated click listener of the data-binding layouts: each listener carries the id of its
 * source in the layout and hands the click to the binding's _internalCallbackOnItemClick.
 */
public final class OnItemClickCallback implements View.OnClickListener {
    final Callback mCallback;
    final int mSourceId;

    public OnItemClickCallback(Callback callback, int sourceId) {
        mCallback = callback;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mCallback._internalCallbackOnItemClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void _internalCallbackOnItemClick(int sourceId, View callbackArg_0);
    }
}
