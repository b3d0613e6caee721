/*
 * Binds LeftRightBean rows into a fixed layout with an image, a title and a description. When the
 * bean asks for it, a learner count is shown on childButton: VipGate supplies the count by bean id
 * and LearnerCountFormatter formats it. Otherwise that view is removed from the layout. Every row
 * also gets a VIP mark bound by the bean's id.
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

public class LeftRightLayoutAdapter extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {
    public LeftRightLayoutAdapter(@Nullable List<LeftRightBean> data) {
        super(R.layout.component_layout_left_right_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ImageView) baseViewHolder.getView(R.id.imageView));
        baseViewHolder.setText(R.id.titleText, lrb.getText());
        baseViewHolder.setText(R.id.desc, lrb.getDesc());
        // getReadNumberShow returns a boxed Boolean, so null is checked first to avoid an unboxing
        // exception; null counts as false.
        if (lrb.getReadNumberShow() != null && lrb.getReadNumberShow()) {
            baseViewHolder.getView(R.id.childButton).setVisibility(View.VISIBLE);
            // The count comes from VipGate by bean id, not from the bean itself, and is cast to
            // int for the formatter.
            String readCount = LearnerCountFormatter.formatLearnerCount((int) VipGate.Companion.getReadCount(lrb.getId()));
            baseViewHolder.setText(R.id.childButton, "" + readCount);
        } else {
            // GONE, so rows without a count reserve no space for the button.
            baseViewHolder.getView(R.id.childButton).setVisibility(View.GONE);
        }

        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));

    }
}
