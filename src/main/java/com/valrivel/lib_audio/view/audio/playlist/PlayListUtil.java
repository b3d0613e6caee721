/*
 * Opens the play-list popup over an audio controller's play list and ties it to playback. Tapping
 * a row resets the audio view, makes that item's index the controller's current resource id and
 * calls playAudio, and the popup then highlights the same item. The popup is built to be destroyed
 * on dismiss. Each time its view attaches to a window, it re-highlights the item matching the
 * controller's current id.
 */
package com.valrivel.lib_audio.view.audio.playlist;

import android.content.Context;
import android.view.View;

import com.valrivel.lib_audio.audio.controller.AbsAudioViewController;
import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.view.audio.AudioView;

import java.util.List;

import com.lxj.xpopup.XPopup;

public class PlayListUtil {
    public void addDefaultPlayList(final Context context, final AudioView audioView, final AbsAudioViewController audioController) {
        final List<AudioPlayItem> playItemList = audioController.getPlayItemList();

        final PlayListPop playListPop = new PlayListPop(context, playItemList, new PlayListPop.ClickListener() {
            @Override
            public void onItemClick(int position) {
                audioView.resetView();

                AudioPlayItem item = playItemList.get(position);
                audioController.setCurrentResId(item.getIndex());
                audioController.playAudio(-1);
            }
        });

        new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(playListPop)
                .show();

        playListPop.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                playListPop.setPlayingItem(audioController.getCurrentResId());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }
}
