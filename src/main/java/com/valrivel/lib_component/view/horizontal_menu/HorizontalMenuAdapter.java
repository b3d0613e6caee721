/*
 * Binds ArticleItem entries to a caller-supplied item layout for a horizontal menu. convert writes
 * the label into tvMenuTxt, loads an icon into igvMenu and registers llMenuItem for child clicks,
 * which HorizontalMenuView turns into OnItemClickListener calls.
 */
package com.valrivel.lib_component.view.horizontal_menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import java.util.List;

import app.image.ImageLoader;

import model.ArticleItem;

@Deprecated
public class HorizontalMenuAdapter extends BaseQuickAdapter<ArticleItem, BaseViewHolder> {

    public HorizontalMenuAdapter(int layoutResId, @Nullable List<ArticleItem> data) {
        super(layoutResId, data);
    }

    @Override
    public View getItemView(int layoutResId, ViewGroup parent) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // applied as LayoutParams.
        return LayoutInflater.from(mContext).inflate(layoutResId, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ArticleItem item) {
        // The label comes from getUrl and the icon from getSummary. A null or empty label becomes
        // an empty string.
        holder.setText(R.id.tvMenuTxt, TextUtils.isEmpty(item.getUrl())? "" : item.getUrl());
        // With no summary the ImageView is left untouched, so a recycled row keeps the previous
        // item's icon.
        if (!TextUtils.isEmpty(item.getSummary())){
            ImageLoader.with(mContext).load(item.getSummary()).into((ImageView) holder.getView(R.id.igvMenu));
        }
        // Registering this child view is what makes the adapter's OnItemChildClickListener fire
        // for the row.
        holder.addOnClickListener(R.id.llMenuItem);
    }

    public interface OnItemClickListener {
        void onItemClick(ArticleItem item);
    }
}
