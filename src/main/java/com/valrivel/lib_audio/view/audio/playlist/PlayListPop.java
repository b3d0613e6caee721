/*
 * Bottom popup that lists a play list through AudioListAdapter and closes on a row tap or on the
 * close icon. onCreate builds the adapter over the list given to the constructor. A row tap first
 * reports the position to ClickListener, then highlights that row's item and dismisses the popup.
 * setPlayingItem uses audioListAdapter, so it works only after onCreate has run.
 */
package com.valrivel.lib_audio.view.audio.playlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PlayListPop extends BottomPopupView {
    public List<AudioPlayItem> playList;
    public AudioListAdapter audioListAdapter;
    public ClickListener clickListener;

    public PlayListPop(Context context, List<AudioPlayItem> playList, ClickListener clickListener) {
        super(context);
        this.playList = playList;
        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_custom_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvTitle)).setText("播放列表");
        final RecyclerView rvPlayList = ((RecyclerView) findViewById(R.id.rvPlayList));
        audioListAdapter = new AudioListAdapter(playList);
        rvPlayList.setAdapter(audioListAdapter);
        audioListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickListener.onItemClick(position);
                // Selection goes by the item's index string rather than by position, so every item
                // that shares that index is highlighted.
                setPlayingItem(playList.get(position).getIndex());
                dismiss();
            }
        });

        ((ImageView) findViewById(R.id.pvClose)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置播放项选中状态
     */
    public void setPlayingItem(String index) {
        // Selects each item whose index equals the argument and clears all the others. For indices
        // a, b, c and the argument b, only the second row turns blue; an argument that matches
        // nothing leaves every row unselected.
        for (int i = 0; i < playList.size(); i++) {
            AudioPlayItem item = playList.get(i);
            if (item.getIndex().equals(index)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        // Redraws all rows, because any number of selection flags may have flipped.
        audioListAdapter.notifyDataSetChanged();
    }

    public interface ClickListener {
        void onItemClick(int position);
    }
}
