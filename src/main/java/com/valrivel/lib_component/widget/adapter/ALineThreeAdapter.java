/*
 * Binds each ALineThree entry by loading its icon picture into the igvMenu image. The caller
 * chooses the row layout, which must contain a view with that id.
 */
package com.valrivel.lib_component.widget.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.ALineThree;

import java.util.List;

import app.image.ImageLoader;

public class ALineThreeAdapter extends BaseQuickAdapter<ALineThree, BaseViewHolder> {
    public ALineThreeAdapter(int layoutResId, @Nullable List<ALineThree> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ALineThree leftRightBean) {
        // Only the image is bound; any other views in the caller's layout keep their inflated
        // content.
        ImageLoader.with(mContext).load(leftRightBean.getIconPic()).into((ImageView) holder.getView(R.id.igvMenu));
    }

}
