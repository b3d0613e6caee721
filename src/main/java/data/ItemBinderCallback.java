package data;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Binds one ComponentData row of a BaseMultiListAdapter.
 */
public interface ItemBinderCallback {

    void convert(Context context, BaseViewHolder holder, ComponentData data);
}
