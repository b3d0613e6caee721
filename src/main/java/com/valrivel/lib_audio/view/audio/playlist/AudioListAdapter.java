/*
 * Binds each AudioPlayItem to one row of the play-list layout. It shows the item's title in the
 * main blue color when the item is selected and in black otherwise. The selected flag is set
 * elsewhere, so a row's color changes only after a data refresh.
 */
package com.valrivel.lib_audio.view.audio.playlist;

import com.valrivel.lib_audio.R;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AudioListAdapter extends BaseQuickAdapter<AudioPlayItem, BaseViewHolder> {

    public AudioListAdapter(List<AudioPlayItem> data) {
        super(R.layout.layout_audio_play_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AudioPlayItem item) {
        helper.setText(R.id.tvTitle, item.getTitle())
                .setTextColor(R.id.tvTitle, item.isSelected() ? mContext.getResources().getColor(R.color.vaudio_color_main_blue) : mContext.getResources().getColor(R.color.vaudio_color_text_black));
    }
}
