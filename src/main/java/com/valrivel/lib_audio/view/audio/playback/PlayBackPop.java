/*
 * Bottom popup that lists playback speeds in a RecyclerView through AudioPlayBackAdapter. The
 * popup and the adapter share one list, so selection flags set here change what the adapter draws.
 * A row tap first passes its position to the ClickListener from the caller. It then marks that
 * row's speed as selected and dismisses the popup. The close button only dismisses it.
 */
package com.valrivel.lib_audio.view.audio.playback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.entity.AudioPlayBack;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PlayBackPop extends BottomPopupView {
    public ClickListener clickListener;
    public AudioPlayBackAdapter audioPlayBackAdapter;
    public List<AudioPlayBack> playBackList;

    public PlayBackPop( Context context,  List<AudioPlayBack> playBackList,  ClickListener clickListener) {
        super (context);
        this.playBackList = playBackList;
        this.clickListener = clickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_custom_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tvTitle)).setText("播放速度");
        RecyclerView recyclerView = findViewById(R.id.rvPlayList);
        audioPlayBackAdapter = new AudioPlayBackAdapter(playBackList);
        recyclerView.setAdapter(audioPlayBackAdapter);
        // Order on tap: the caller's listener runs first, then the row is marked and the popup
        // closes.
        audioPlayBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickListener.onItemClick(position);
                setPlayingItem(playBackList.get(position).getSpeed());
                dismiss();
            }
        });
        findViewById(R.id.pvClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Selects every entry whose speed equals the argument exactly, as floats, and clears all
     * others. With speeds 0.5, 1.0 and 1.5 and an argument of 1.0, only the 1.0 entry is selected;
     * if nothing matches, no row is selected. It needs the adapter created in onCreate.
     */
    public void setPlayingItem(float speed) {
        for (int i = 0; i < playBackList.size(); i++) {
            AudioPlayBack playBack = playBackList.get(i);
            if (playBack.getSpeed() == speed) {
                playBack.setSelected(true);
            } else {
                playBack.setSelected(false);
            }
        }
        // A full refresh rebinds each row, so the adapter recolours rows from their new selection
        // flags.
        audioPlayBackAdapter.notifyDataSetChanged();
    }

    public interface ClickListener {
        void onItemClick(int position);
    }
}
