/*
 * Binds header action items: each row loads its icon and shows a badge count when the item has
 * one. The caller passes in the layout, which must contain igvMenuIcon and tvBadgeNumber.
 */
package com.valrivel.lib_component.widget.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.RightActionItem;

import java.util.List;

import app.image.ImageLoader;

public class HeaderMenuAdapter extends BaseQuickAdapter<RightActionItem, BaseViewHolder> {
    public HeaderMenuAdapter(int layoutResId, @Nullable List<RightActionItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RightActionItem item) {
        ImageLoader.with(mContext).load(item.getIcon()).into((ImageView) holder.getView(R.id.igvMenuIcon));
        // Zero or negative counts hide the badge. Larger counts are capped in the text: 42 shows
        // as "42" and 1000 shows as "999+".
        if (item.getBadgeNumber() > 0) {
            TextView tvBadge = holder.getView(R.id.tvBadgeNumber);
            tvBadge.setText(item.getBadgeNumber() > 999 ? "999+" : String.valueOf(item.getBadgeNumber()));
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the icon does not shift
            // between rows with and without a count.
            holder.getView(R.id.tvBadgeNumber).setVisibility(View.INVISIBLE);
        }
    }
}
