/*
 * Binds LeftRightBean entries into a layout with a ShapedImageView, an optional title and a VIP
 * mark. The title view is shown only when the text is non-empty and removed otherwise.
 */
package com.valrivel.lib_component.widget.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.LeftRightBean;

import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

public class LeftRightLine2Adapter2 extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {

    public int style;

    public LeftRightLine2Adapter2(@Nullable List<LeftRightBean> data, int style) {
        super(R.layout.component_layout_left_right_line2_2, data);
        this.style = style;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        // The target is cast to ShapedImageView, so the layout's imageView must be of that type or
        // binding throws ClassCastException.
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ShapedImageView) baseViewHolder.getView(R.id.imageView));
        // TextUtils.isEmpty covers null and "", but a title made only of spaces still shows. Both
        // branches set visibility, so a recycled row never keeps the previous bean's title state.
        if (!TextUtils.isEmpty(lrb.getText())) {
            baseViewHolder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
            ((TextView) baseViewHolder.getView(R.id.tvTitle)).setText(lrb.getText());
        } else {
            baseViewHolder.getView(R.id.tvTitle).setVisibility(View.GONE);
        }
        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));

    }

}
