/*
 * Binds each MoreActionItem into a row of web_item_more_action_list, loading the item's icon into
 * the icon view and its title into the title text.
 */
package com.solrino.module_web.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.module_web.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.List;

import app.image.ImageLoader;

public class MoreActionListAdapter extends BaseQuickAdapter<MoreActionItem, BaseViewHolder> {
    public MoreActionListAdapter(@org.jetbrains.annotations.Nullable  List<MoreActionItem> data) {
        super(R.layout.web_item_more_action_list, data);
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder holder, MoreActionItem item) {
        // mContext is inherited from BaseQuickAdapter. The row's icon view must be an
        // AppCompatImageView, or this cast throws.
        ImageLoader.with(mContext)
                .load(item.getIcon()).into((AppCompatImageView) holder.getView(R.id.icon));

        holder
                .setText(R.id.title, item.getTitle());
    }
}
