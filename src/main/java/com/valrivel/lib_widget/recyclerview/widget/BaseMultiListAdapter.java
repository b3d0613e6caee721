/*
 * Multi-type RecyclerView adapter that maps each initial item's view type to its layout and hands
 * all row binding to an ItemConvertListener.
 */
package com.valrivel.lib_widget.recyclerview.widget;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

import listitem.ItemConvertListener;
import listitem.MultiListItem;

public class BaseMultiListAdapter<T extends MultiListItem, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public ItemConvertListener itemListener;

    public BaseMultiListAdapter(List<T> data, ItemConvertListener listener) {
        super(data);
        itemListener = listener;
        if (data == null) {
            return;
        }
        // Types are registered only for items in this initial list, and a null list registers
        // none; items sharing a type should share a layout, since each call maps the type again.
        for (int i = 0; i < data.size(); i++) {
            MultiListItem item = data.get(i);
            addItemType(item.getItemType(), item.getLayoutResId());
        }
    }

    @Override
    public void convert(@NonNull K holder, T item) {
        holder.getItemViewType();
        // With no listener, rows are created but left unbound.
        if (itemListener != null) {
            itemListener.onConvert(mContext, holder, item);
        }
    }
}
