/*
 * Binds MenuItem2 tool entries into a fixed row layout with a title, an image and a VIP mark. The
 * image can come from the item's name, loaded by ImageLoader, or from a drawable resource id; when
 * both are present, the resource is set on the view after the load request.
 */
package com.valrivel.lib_component.widget;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import app.widget.component.MenuItem2;
import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

public class ToolsAdapter extends BaseQuickAdapter<MenuItem2, BaseViewHolder> {
    public ToolsAdapter(@Nullable List<MenuItem2> data) {
        super(R.layout.component_layout_tool_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MenuItem2 item) {
        holder.setText(R.id.textView, item.getTitle());
        // Clears whatever ImageLoader holds for this recycled image view before the new item is
        // bound.
        ImageLoader.with(mContext).clear((ImageView) holder.getView(R.id.image));
        if (!TextUtils.isEmpty(item.getName())) {
            ImageLoader.with(mContext).load(item.getName()).into((ImageView) holder.getView(R.id.image));
        }
        // -1 means there is no resource icon; any other value is set straight on the view.
        if (item.getIcon() != -1){
           ((ImageView) holder.getView(R.id.image)).setImageResource(item.getIcon());
        }
        VipUtils.bindVipIcon(item.getId(), holder.getView(R.id.iconVip));
    }
}
