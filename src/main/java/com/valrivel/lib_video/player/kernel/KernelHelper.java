/*
 * Static helpers that choose a VideoView's playback engine factory by name, read back the
 * configured factory, and fall back to another engine after a failure.
 */
package com.valrivel.lib_video.player.kernel;

import com.valrivel.lib_video.ui.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class KernelHelper {

    public static Object getCurrentPlayerFactory() {
        VideoViewConfig config = VideoViewManager.getConfig();
        Object o = null;
        try {
            // Reads the private mPlayerFactory field of the global config by reflection; any
            // failure is printed and yields null.
            Field field = config.getClass().getDeclaredField("mPlayerFactory");
            field.setAccessible(true);
            o = field.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Builds a new mutable list on each call, so retryPlay can remove entries from it.
     */
    public static List<String> getKernelList() {
        List<String> list = new ArrayList<>();
        list.add("MediaPlayer");
        list.add("IjkPlayer");
        list.add("ExoPlayer");
        return list;
    }


    public static void switchKernel(VideoView mVideoView, String kernel) {
        // Names outside the three known ones leave the view's factory unchanged.
        if ("MediaPlayer".equals(kernel)) {
            mVideoView.setPlayerFactory(AndroidMediaPlayerFactory.create());
        } else if ("IjkPlayer".equals(kernel)) {
            mVideoView.setPlayerFactory(IjkPlayerFactory.create());
        } else if ("ExoPlayer".equals(kernel)) {
            mVideoView.setPlayerFactory(ExoMediaPlayerFactory.create());
        }
    }

    public static void retryPlay(VideoView mVideoView, List<String> list, String ker) {
        if (list == null || list.size() == 0)
            return;
        // Removes the failed kernel from the caller's list, then switches to the first remaining
        // different entry. With [MediaPlayer, IjkPlayer, ExoPlayer] and IjkPlayer, the list
        // becomes [MediaPlayer, ExoPlayer] and MediaPlayer is chosen; if nothing remains, no
        // switch happens.
        list.remove(ker);
        for (int i = 0; i < list.size(); i++) {
            String kernel = list.get(i);
            if (!ker.equals(kernel)) {
                switchKernel(mVideoView, kernel);
                break;
            }
        }
    }
}
