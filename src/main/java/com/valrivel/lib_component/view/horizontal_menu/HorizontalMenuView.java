/*
 * A RecyclerView that becomes a horizontally scrolling menu through setupMenu, which installs a
 * left-to-right LinearLayoutManager and a HorizontalMenuAdapter for the given layout and list.
 * Clicks reach the caller only through the adapter's child-click callback. That callback looks up
 * the ArticleItem at the clicked position and hands it to the OnItemClickListener.
 */
package com.valrivel.lib_component.view.horizontal_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import model.ArticleItem;

import java.util.List;

public class HorizontalMenuView extends RecyclerView {

    public HorizontalMenuView(@NonNull Context context) {
        super(context);
    }

    /**
     * Each call replaces both the layout manager and the adapter. listener may be null, in which
     * case clicks are ignored.
     */
    public void setupMenu(Context context, List<ArticleItem> datas, int layoutItemId, HorizontalMenuAdapter.OnItemClickListener listener){
       this.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<ArticleItem, BaseViewHolder> adapter = new HorizontalMenuAdapter(layoutItemId, datas);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only views registered with addOnClickListener in the adapter, here llMenuItem,
                // reach this callback.
                ArticleItem item = (ArticleItem) adapter.getItem(position);
                if (listener !=null)
                    listener.onItemClick(item);
            }
        });
        this.setAdapter(adapter);
    }

    public HorizontalMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
