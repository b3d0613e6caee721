/*
 * ARouter provider contract for starting video playback: by ID alone, by a long list of IDs, URLs,
 * position, type and auto-play flag, by a VideoExtraInfo bundle, or by ID with position, type,
 * source and ExtraData.
 */
package ui;

import android.content.Context;

import com.valrivel.lib_base.bean.VideoExtraInfo;

import callback.ExtraData;

public interface VideoLauncher extends com.alibaba.android.arouter.facade.template.IProvider {
    void openVideo(String videoId);
    void startPlayback(Context context, String videoId, String title, String url, String coverUrl, String courseId, String resourceId, String source, int position, String extra, int type, boolean autoPlay);
    void launchWithExtra(Context context, VideoExtraInfo extraInfo);
    void openVideoWithCallback(Context context, String videoId, int position, int type, int source, ExtraData extraData);
}
