/*
 * Binds one SyncLean.ItemBean per grid cell: its source name, a VIP icon that VipUtils picks from
 * the source code and the item's VIP list, and a poster image.
 */
package com.valrivel.lib_component.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.SyncLean;

import app.widget.component.VipUtils;

import java.util.List;

import app.image.ImageLoader;

public class SyncLeanItemAdapter extends BaseQuickAdapter<SyncLean.ItemBean, BaseViewHolder> {


    public SyncLeanItemAdapter(@Nullable List<SyncLean.ItemBean> data) {
        super(R.layout.component_sync_learn_item_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SyncLean.ItemBean item) {
        helper.setText(R.id.textView, item.getSourceName());
        String sourceCode = item.getSourceCode();
        List<String> vips = item.getVips();
        StringBuilder sb = new StringBuilder();
        String vipType = null;
        // The list is joined with commas and no trailing comma, so ["a", "b"] becomes "a,b". A
        // null or empty list passes null to VipUtils instead of an empty string.
        if(vips != null && vips.size() > 0) {
            for(int i = 0; i < vips.size(); ++i) {
                if(i == vips.size() - 1) {
                    sb.append(vips.get(i));
                } else {
                    sb.append(vips.get(i) + ",");
                }
            }
            vipType = sb.toString();
        }
        VipUtils.bindVipIconByType(sourceCode, vipType, helper.getView(R.id.iconVip));

        String url = item.getPosterUrl();
        // With a null or empty URL no load is started, and the image view is not touched.
        if(!TextUtils.isEmpty(url)) {
            // URLs starting with "http" load as is, while other paths get the center server URL
            // prepended, the same rule BookListAdapter uses.
            if(url.startsWith("http")) {
                ImageLoader.with(mContext).load(url).into((ShapedImageView)helper.getView(R.id.imageView));
            } else {
                ImageLoader.with(mContext).load(AppConfig.getInstance().getConfig().getCenterServerUrl() + url).into((ShapedImageView)helper.getView(R.id.imageView));
            }
        }
    }
}
