/*
 * Callback that fills one row's holder K from its item T, with the context at hand.
 */
package listitem;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one row of BaseMultiListAdapter.
 */
public interface ItemConvertListener<T extends MultiListItem, K extends BaseViewHolder> {

    void onConvert(Context context, K holder, T item);
}
