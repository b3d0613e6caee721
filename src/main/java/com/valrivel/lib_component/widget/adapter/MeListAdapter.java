package com.valrivel.lib_component.widget.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;

import app.core.ThreadUtils;

import app.widget.component.MenuItem2;

import cache.CacheManager;

import app.image.ImageLoader;

import java.util.List;

/**
 * List for the "me" page. Checked items can show a red dot fed by a count stored in the cache.
 */
public class MeListAdapter extends BaseQuickAdapter<MenuItem2, BaseViewHolder> {
    public MeListAdapter(@Nullable List<MenuItem2> data) {
        super(R.layout.component_layout_me_list_item, data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder holder,MenuItem2 menuItem2) {
        holder.setText(R.id.textView, menuItem2.getTitle());
        ImageLoader.with(mContext).clear((ImageView) holder.getView(R.id.image));
        // A non-empty name is loaded as an image address.
        if (!TextUtils.isEmpty(menuItem2.getName())) {
            ImageLoader.with(mContext).load(menuItem2.getName()).into((ImageView) holder.getView(R.id.image));
        }
        // -1 means there is no local drawable. A real one is set after the load has started.
        if (menuItem2.getIcon() != -1){
           ((ImageView) holder.getView(R.id.image)).setImageResource(menuItem2.getIcon());
        }
        // Only checked items touch igvRedDot, and unchecked rows leave it as it is.
        if (menuItem2.getChecked()){
            // 后台读取红点数量，回到主线程更新红点
            ThreadUtils.INSTANCE.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // The count is read off the main thread. Any value above zero shows the dot
                    // and zero hides it.
                    int count = CacheManager.getInstance().getMessageDao().countUnreadMessages();
                    ThreadUtils.INSTANCE.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // View changes have to be made on the main thread, so the result is
                            // posted back here.
                            holder.setVisible(R.id.igvRedDot,count > 0);
                        }
                    });
                }
            });

        }
    }
}
