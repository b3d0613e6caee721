/*
 * Binds LeftRightBean entries into a fixed layout with an image, a title and an optional learner
 * count. When the bean's flag is set, the count is fetched from VipGate by the bean id, formatted
 * by LearnerCountFormatter and shown on tvReadCount; otherwise that view is removed. Every row
 * also gets a VIP mark bound by id.
 */
package com.valrivel.lib_component.widget.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.LeftRightBean;

import app.core.LearnerCountFormatter;

import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

import app.route.VipGate;

public class LeftRightLine2Adapter extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {

    public int style;

    public LeftRightLine2Adapter(@Nullable List<LeftRightBean> data, int style) {
        super(R.layout.component_layout_left_right_line2, data);
        this.style = style;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ImageView) baseViewHolder.getView(R.id.imageView));
        baseViewHolder.setText(R.id.tvMenuTxt,  lrb.getText());

        // The flag is a boxed Boolean: null is checked before unboxing and is treated like false.
        if (lrb.getReadNumberShow() != null && lrb.getReadNumberShow()) {
            baseViewHolder.getView(R.id.tvReadCount).setVisibility(View.VISIBLE);
            // The count is looked up by the bean id on each bind and cast to int for the
            // formatter.
            String readCount = LearnerCountFormatter.formatLearnerCount((int) VipGate.Companion.getReadCount(lrb.getId()));
            baseViewHolder.setText(R.id.tvReadCount, "" + readCount);
        } else {
            // Visibility is set on both branches, so a recycled row never keeps the previous
            // bean's count.
            baseViewHolder.getView(R.id.tvReadCount).setVisibility(View.GONE);
        }
        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));

    }
}
