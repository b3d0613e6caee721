package com.solrino.module_web.adapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.solrino.module_web.R;
import com.valrivel.lib_base.adapter.BaseQuickAdapter;
import com.valrivel.lib_base.adapter.BaseViewHolder;
import com.valrivel.lib_base.bean.MoreActionItem;

import java.util.List;

import imageload.ImageLoader;

public class MoreActionListAdapter extends BaseQuickAdapter<MoreActionItem, BaseViewHolder> {
    public MoreActionListAdapter(@annotations.Nullable  List<MoreActionItem> data) {
        super(R.layout.web_item_more_action_list, data);
    }

    @Override
    public void convert(@annotations.NotNull BaseViewHolder holder, MoreActionItem item) {
        ImageLoader.with(context)
                .load(item.getIcon()).into((AppCompatImageView) holder.getView(R.id.icon));

        holder
                .setText(R.id.title, item.getTitle());
    }
}
