/*
 * Binds LeftRightBean entries into a fixed layout: each row loads the bean's image into
 * ivMenuIcon, sets its text on tvMenuTxt and binds the VIP mark by the bean's id.
 */
package com.valrivel.lib_component.widget.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.LeftRightBean;

import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

public class LeftRightLine2Adapter3 extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {

    public int style;

    public LeftRightLine2Adapter3(@Nullable List<LeftRightBean> data, int style) {
        super(R.layout.component_layout_left_right_line2_3, data);
        this.style = style;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        // In this layout the image view's id is ivMenuIcon, not the imageView id that the other
        // LeftRight adapters use.
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ImageView) baseViewHolder.getView(R.id.ivMenuIcon));
        baseViewHolder.setText(R.id.tvMenuTxt, lrb.getText());
        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));

    }
}
