/*
 * Turns a list of ItemBean entries into full-size image pages for a banner. onCreateHolder builds
 * one stretched ImageView per page, and onBindView fills it either from a drawable resource or
 * through ImageLoader, depending on the item's type. Only the ImageLoader path needs the context
 * given to the two-argument constructor.
 */
package com.valrivel.lib_component.view.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemBean;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.image.ImageLoader;

public class BannerImgAdapter extends BannerAdapter<ItemBean, BannerImgAdapter.ImageHolder> {
    public Context context;

    public BannerImgAdapter(List<ItemBean> datas, Context ctx) {
        super(datas);
        this.context = ctx;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 by -1 is MATCH_PARENT in both directions, and FIT_XY stretches the image to fill that
        // box without keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, ItemBean bean, final int position, int size) {
        // Type 0 means getCount holds a drawable resource id. Any other type passes the getTitle
        // string to ImageLoader instead.
        if (bean.getType() == 0){
            holder.imageView.setImageResource(bean.getCount());
        }else{
            // With no context, as after the one-argument constructor, non-zero items return here
            // and the recycled view keeps whatever image it showed before.
            if (context == null)
                return;
            ImageLoader.with(context).load(bean.getTitle()).into(holder.imageView);
        }
    }

    public BannerImgAdapter(List<ItemBean> datas) {
        super(datas);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }

    }
}
