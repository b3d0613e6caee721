/*
 * Binds MenuItem2 entries into a caller-chosen layout with a CardView, an image and an optional
 * title. setRadiusAndMargin sets a corner radius and a side margin that apply to every row bound
 * after the call, so it should come before binding, or the rows must be refreshed afterwards.
 */
package com.valrivel.lib_component.widget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import app.widget.component.MenuItem2;

import java.util.List;

import app.image.ImageLoader;

public class MenuAdapter extends BaseQuickAdapter<MenuItem2, BaseViewHolder> {

    /**
     * Zero, the default, leaves the layout's own card radius untouched.
     */
    public int cornerRadius;

    /**
     * -1 leaves the layout's margins alone. The field defaults to 0, so without setRadiusAndMargin
     * every card gets zero left and right margins.
     */
    public int margin;

    public void setRadiusAndMargin(int radius, int margin) {
        this.cornerRadius = radius;
        this.margin = margin;
    }

    public MenuAdapter(int layoutResId, @Nullable List<MenuItem2> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MenuItem2 item) {
        ImageLoader.with(mContext).load(item.getName()).into((ImageView) holder.getView(R.id.igvMenu));
        if (cornerRadius > 0) {
            ((CardView) holder.getView(R.id.cardView)).setRadius(cornerRadius);
        }
        if (margin != -1) {
            // The card's params are cast to RelativeLayout.LayoutParams, so its parent must be a
            // RelativeLayout; top and bottom margins are set to 0.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((CardView) holder.getView(R.id.cardView)).getLayoutParams();
            lp.setMargins(margin, 0, margin, 0);
        }
        // Visibility is set on both branches, so a recycled row never keeps the previous item's
        // title.
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.getView(R.id.tvMenuTxt).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvMenuTxt, item.getTitle());
        } else {
            holder.getView(R.id.tvMenuTxt).setVisibility(View.GONE);
        }
    }
}
