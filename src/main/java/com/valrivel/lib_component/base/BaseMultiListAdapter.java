/*
 * Multi-type list adapter that, when constructed, gives each item type found in the initial data
 * its layout, then passes the binding of each row to an external callback together with the
 * adapter's context.
 */
package com.valrivel.lib_component.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import data.ComponentData;
import data.ItemBinderCallback;

public class BaseMultiListAdapter<T extends ComponentData,K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T,K> {

    public ItemBinderCallback converter;
    public BaseMultiListAdapter(List<T> datas, ItemBinderCallback converter) {
        super(datas);
        this.converter = converter;
        // register each item's view type with its layout
        for(int i = 0;i<datas.size();i++){
            ComponentData data = datas.get(i);
            // Only the list given to the constructor is scanned, and a null list fails at the size
            // call. Types that first appear in data added later get no layout from this loop.
            addItemType(data.getItemType(),data.getLayoutId());
        }
    }

    @Override
    public void convert(@NonNull K helper, T item) {
        helper.getItemViewType();
        // converter is a public field read on every bind, so replacing it later changes how later
        // rows are bound; while it is null, rows are left unbound.
        if(converter!=null) {
            converter.convert(mContext, helper, item);
        }
    }
}
