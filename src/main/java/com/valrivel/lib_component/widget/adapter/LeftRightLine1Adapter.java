/*
 * Binds LeftRightBean entries into a fixed single-image layout: each row loads the bean's image
 * and binds the VIP mark by the bean's id.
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

public class LeftRightLine1Adapter extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {

    public int style;

    public LeftRightLine1Adapter(@Nullable List<LeftRightBean> data, int style) {
        super(R.layout.component_layout_left_right_line1, data);
        this.style = style;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ImageView) baseViewHolder.getView(R.id.imageView));
        // The VIP mark is bound on every row, including rows recycled from another bean, so its
        // state always follows this bean's id.
        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));

    }
}
