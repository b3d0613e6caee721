/**
 * Stand-in for TRTC / LiteAV (com.tencent.rtmp.ui.TXCloudVideoView; the served SDK is native
 * only): the view a local preview or a remote user's video is drawn in. There is no camera and no
 * video stream here, so it stays an empty FrameLayout.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
