/*
 * Binds LeftRightBean entries into a fixed layout with an image, a title, an optional read count
 * and a VIP mark. Unlike the other LeftRight adapters, the count comes from the local
 * CacheDatabase row for the bean's id and is shown raw with a fixed suffix.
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
import com.valrivel.lib_component.cache.CacheDatabase;

import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

public class LeftRightLine3Adapter extends BaseQuickAdapter<LeftRightBean, BaseViewHolder> {

    public int style;

    public LeftRightLine3Adapter(@Nullable List<LeftRightBean> data, int style) {
        super(R.layout.component_layout_left_right_line3, data);
        this.style = style;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, LeftRightBean lrb) {
        ImageLoader.with(mContext).load(lrb.getSrc()).into((ImageView) baseViewHolder.getView(R.id.imageView));
        baseViewHolder.setText(R.id.tvMenuTxt,  lrb.getText());
        // The flag is a boxed Boolean: null is checked first and counts as false.
        if (lrb.getReadNumberShow() != null && lrb.getReadNumberShow()) {
            baseViewHolder.getView(R.id.tvReadCount).setVisibility(View.VISIBLE);
            // The cached VIP row is read synchronously during binding and used directly, so a row
            // for this id must exist whenever the flag is set.
            long localReadCount = CacheDatabase.Companion.get().getVipIdDao().queryById(lrb.getId()).getReadNum();
            // The raw number takes a suffix: for example, 1234 shows as "1234人已学", with no
            // formatting applied.
            baseViewHolder.setText(R.id.tvReadCount, localReadCount + "人已学");
        } else {
            baseViewHolder.getView(R.id.tvReadCount).setVisibility(View.GONE);
        }
        VipUtils.bindVipIcon(lrb.getId(), baseViewHolder.getView(R.id.iconVip));
    }
}
