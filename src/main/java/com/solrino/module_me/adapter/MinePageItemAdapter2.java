/*
 * Binds the section cards of the "mine" page, each with a title and a four-column grid of its
 * child items backed by a new MindPageChildAdapter on every bind. The card background is chosen by
 * layout position: the first card rounds its top corners, the last rounds its bottom corners, and
 * the rest are plain white.
 */
package com.solrino.module_me.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_me.R;
import com.solrino.module_me.bean.MeItemBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MinePageItemAdapter2 extends BaseQuickAdapter<MeItemBean, BaseViewHolder> {


    public MinePageItemAdapter2(@Nullable List<MeItemBean> data) {
        super(R.layout.me_mine_list_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MeItemBean item) {
        helper.setText(R.id.tvItemTitle, item.getTitle());
        MindPageChildAdapter childAdapter = new MindPageChildAdapter(item.getChildDataBeans());
        ((RecyclerView) helper.getView(R.id.rvChildItems)).setLayoutManager(new GridLayoutManager(mContext, 4));
        ((RecyclerView) helper.getView(R.id.rvChildItems)).setAdapter(childAdapter);
        int childPosition = helper.getLayoutPosition();
        switch (childPosition) {
            case 1:
                helper.getView(R.id.layout).setBackgroundResource(R.drawable.me_bg_white_with_top2_corner);
                break;
            default:
                // With 3 items, layout positions 1, 2 and 3 get top-rounded, white and
                // bottom-rounded backgrounds; a single item at position 1 gets only the
                // top-rounded one, since case 1 is checked first.
                if (childPosition == getData().size()) {
                    helper.getView(R.id.layout).setBackgroundResource(R.drawable.me_bg_white_with_bottom2_corner);
                } else {
                    helper.getView(R.id.layout).setBackgroundResource(R.color.white);
                }
                break;
        }
    }
}
