/*
 * Turns each playback request into an Intent for one of two services and delivers it with
 * startService: AudioBGMPlayService when isBGM is true, AudioPlayService otherwise. The
 * commandType extra tells the service which action to take. Play requests also carry the item
 * list, start position and loop flag, and on the network route the id and access token. Both play
 * routes first register the IAudioPlayState listener statically on the chosen service class. As a
 * result, a later play call to the same service replaces any earlier caller's listener.
 */
package com.valrivel.lib_audio.audio.player;

import android.content.Context;
import android.content.Intent;

import com.valrivel.lib_audio.entity.AudioPlayItem;
import com.valrivel.lib_audio.service.player.AudioBGMPlayService;
import com.valrivel.lib_audio.service.player.AudioPlayService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AudioPlayUtil {

    /**
     * Wraps a single url in a one-item list with an empty id and delegates to the list version.
     */
    public static void playFromNetUrl(Context mContext,boolean loop, boolean isBGM, String token, String url, int currentTime, IAudioPlayState callback) {

        AudioPlayItem playItem=new AudioPlayItem();
        playItem.setUrl(url);
        List<AudioPlayItem> urlList =new ArrayList<>();
        urlList.add(playItem);
        playFromNetUrlList(mContext,loop,isBGM,token,urlList,"",currentTime,callback);

    }

    /**
     * The list is stored as a Serializable extra, so urlList must be a Serializable List
     * implementation such as the ArrayList built by the single-url helpers; any other list makes
     * the cast throw ClassCastException. The listener is registered before startService is called.
     */
    public static void playFromNetUrlList(Context mContext, boolean loop, boolean isBGM, String token, List<AudioPlayItem> urlList, String id, int currentTime, IAudioPlayState callback) {
        if (isBGM) {
            AudioBGMPlayService.setAudioPlayState(callback);
        } else {
            AudioPlayService.setAudioPlayState(callback);
        }
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("playList", (Serializable) urlList);
        intent.putExtra("commandType", 2);
        intent.putExtra("resId", id);
        intent.putExtra("currentTime", currentTime);
        intent.putExtra("accessToken", token);
        intent.putExtra("isLoop", loop);//单个文件循环播放
        mContext.startService(intent);
    }

    /**
     * Same wrapping as playFromNetUrl, but this route carries no id or token.
     */
    public static void playFromSDCard(Context mContext,boolean loop, boolean isBGM, String url, int currentTime, IAudioPlayState callback) {
        AudioPlayItem playItem=new AudioPlayItem();
        playItem.setUrl(url);
        List<AudioPlayItem> urlList =new ArrayList<>();
        urlList.add(playItem);
        playFromSDCardList(mContext,loop,isBGM,urlList,currentTime,callback);
    }

    /**
     * Uses command type 1 and sets neither resId nor accessToken, so the service receives neither
     * for local playback.
     */
    public static void playFromSDCardList(Context mContext, boolean loop, boolean isBGM, List<AudioPlayItem> urlList, int currentTime, IAudioPlayState callback) {
        if (isBGM) {
            AudioBGMPlayService.setAudioPlayState(callback);
        } else {
            AudioPlayService.setAudioPlayState(callback);
        }
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("playList", (Serializable) urlList);
        intent.putExtra("commandType", 1);
        intent.putExtra("currentTime", currentTime);
        intent.putExtra("isLoop", loop);
        mContext.startService(intent);
    }

    /**
     * The control methods below carry only a command type, plus a position for seekTo. They
     * register no listener, so their events reach whichever listener the last play call set.
     */
    public static void pause(Context mContext,boolean isBGM) {
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("commandType", 6);
        mContext.startService(intent);
    }

    public static void pauseOrContinue(Context mContext,boolean isBGM) {
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("commandType", 3);
        mContext.startService(intent);
    }

    public static void stop(Context mContext,boolean isBGM) {
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("commandType", 4);
        mContext.startService(intent);
    }
    public static void releaseFocus(Context mContext,boolean isBGM) {
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("commandType", 9);
        mContext.startService(intent);
    }

    public static void continuePlay(Context mContext,boolean isBGM) {
        Intent intent = getServiceIntent(mContext,isBGM);
        intent.putExtra("commandType", 7);
        mContext.startService(intent);
    }

    /**
     * Unlike the other methods, this asks the system to stop the service itself instead of sending
     * it a command.
     */
    public static void stopPlayService(Context mContext,boolean isBGM) {
        mContext.stopService(getServiceIntent(mContext,isBGM));
    }

    public static void seekTo(Context mContext, int currentTime,boolean isBGM) {
        Intent audioService = getServiceIntent(mContext,isBGM);
        audioService.putExtra("commandType", 5);
        audioService.putExtra("currentTime", currentTime);
        mContext.startService(audioService);
    }


    /**
     * Returns nothing to the caller; it only sends command type 8 to the service.
     */
    public static void getCurrentTime(Context mContext,boolean isBGM) {
        Intent audioService = getServiceIntent(mContext,isBGM);
        audioService.putExtra("commandType", 8);
        mContext.startService(audioService);
    }

    public static void playBack(Context mContext,boolean isBGM) {
        Intent audioService = getServiceIntent(mContext,isBGM);
        audioService.putExtra("commandType", 10);
        mContext.startService(audioService);
    }
    /**
     * The single place where isBGM picks the target; both services are addressed by explicit
     * class, so no action string is needed.
     */
    public static Intent getServiceIntent(Context mContext,boolean isBGM){
       return isBGM?new Intent(mContext, AudioBGMPlayService.class):new Intent(mContext, AudioPlayService.class);
    }
    public static void stopForService(Context mContext,boolean isBGM) {
        Intent audioService = getServiceIntent(mContext,isBGM);
        audioService.putExtra("commandType", 11);
        mContext.startService(audioService);
    }
}
