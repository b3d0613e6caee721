/*
 * Lists SyncLean groups, each showing a title above a nested four-column grid of its ItemBean
 * entries, which SyncLeanItemAdapter renders. A click on a grid cell is passed up through the
 * outer adapter's SyncItemClickListener, so callers register one listener that covers all groups.
 */
package com.valrivel.lib_component.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.SyncLean;

import java.util.List;

public class SyncLeanAdapter extends BaseQuickAdapter<SyncLean, BaseViewHolder> {

    public interface SyncItemClickListener {
        void onSyncItemClick(SyncLean.ItemBean syncClick);
    }

    public SyncItemClickListener itemClickListener;

    public SyncLeanAdapter(@Nullable List<SyncLean> data) {
        super(R.layout.component_sync_learn_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SyncLean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        // A new inner adapter and layout manager are created on each bind, replacing whatever a
        // recycled row's grid held before.
        SyncLeanItemAdapter itemAdapter = new SyncLeanItemAdapter(item.getBeans());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        ((RecyclerView)helper.getView(R.id.rvItems)).setLayoutManager(gridLayoutManager);
        ((RecyclerView)helper.getView(R.id.rvItems)).setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped when no listener is set. The field is read at click time, so
                // a listener set after binding still receives clicks.
                if(itemClickListener != null) {
                    // The position comes from the inner adapter, so it indexes this group's items
                    // and not the outer list.
                    itemClickListener.onSyncItemClick((SyncLean.ItemBean) itemAdapter.getData().get(position));
                }
            }
        });
    }

    public void setItemClickListener(SyncItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
