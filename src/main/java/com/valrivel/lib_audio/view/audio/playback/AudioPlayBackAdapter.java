/*
 * Shows each playback speed entry as a row whose text is the speed plus an "x" suffix. The row is
 * coloured blue when the entry is marked selected and black otherwise.
 */
package com.valrivel.lib_audio.view.audio.playback;

import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.entity.AudioPlayBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class AudioPlayBackAdapter extends BaseQuickAdapter<AudioPlayBack, BaseViewHolder> {
    public AudioPlayBackAdapter( List<AudioPlayBack> list) {
        super (R.layout.layout_audio_play_back_item, list);
    }

    @Override
    public void convert( BaseViewHolder holder, AudioPlayBack audioPlayBack) {
        // The pattern drops trailing zeros and keeps at most two decimals, so 1.0 shows as "1x",
        // 1.5 as "1.5x" and 0.75 as "0.75x".
        DecimalFormat decimalFormat=new DecimalFormat("###.##");
        String result=decimalFormat.format(audioPlayBack.getSpeed());
        holder.setText(R.id.tvTitle, result + "x");
        holder.setTextColor(R.id.tvTitle, audioPlayBack.isSelected() ? mContext.getResources().getColor(R.color.vaudio_color_main_blue) : mContext.getResources().getColor(R.color.vaudio_color_text_black));
    }
}
