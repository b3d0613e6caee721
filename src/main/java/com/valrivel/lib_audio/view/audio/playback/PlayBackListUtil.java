/*
 * Builds and shows a bottom popup listing playback speeds. A picked row stores its speed in the
 * shared PlayerConstants.CURRENT_PLAYBACK_SPEED and asks the audio controller to apply it. When
 * the popup attaches to a window, it highlights the row that matches that same shared value. On
 * systems below Android M, picking a row only shows a short toast, and neither the speed nor
 * playback is changed.
 */
package com.valrivel.lib_audio.view.audio.playback;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.valrivel.lib_audio.audio.controller.AbsAudioViewController;
import com.valrivel.lib_audio.constant.PlayerConstants;
import com.valrivel.lib_audio.entity.AudioPlayBack;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import com.lxj.xpopup.XPopup;

public class PlayBackListUtil {
    public void addDefaultPlayBackList( Context mContext,  List<AudioPlayBack> playBackList,  AbsAudioViewController audioController) {
        PlayBackPop playBackPop = new PlayBackPop(mContext, playBackList, new PlayBackPop.ClickListener() {
            @Override
            public void onItemClick(int position) {
                // The speed change is gated on API level M; older systems get the toast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AudioPlayBack playBack = playBackList.get(position);
                    if (playBack != null) {
                        float speed = playBack.getSpeed();
                        // The shared speed is written before playBack() is called, and it is also
                        // the value the attach listener below reads to choose the highlighted row.
                        PlayerConstants.CURRENT_PLAYBACK_SPEED = speed;
                        audioController.playBack();
                    }
                } else {
                    ToastUtils.showShort("当前系统不支持该功能");
                }

            }
        });
        new XPopup.Builder(mContext).moveUpToKeyboard(Boolean.FALSE).dismissOnTouchOutside(true).isDestroyOnDismiss(true).asCustom(playBackPop).show();
        // The listener is added after show(); on attach it re-marks the row equal to the current
        // shared speed, so the list opens with the active speed highlighted.
        playBackPop.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                playBackPop.setPlayingItem(PlayerConstants.CURRENT_PLAYBACK_SPEED);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }
}
