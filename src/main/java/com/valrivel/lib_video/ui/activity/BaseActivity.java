package com.valrivel.lib_video.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * A page holding one player view, mVideoView, which the subclass finds in its layout
 * (getLayoutResId). Back first goes to the player (leaving full screen); the player is released
 * with the page.
 */
public abstract class BaseActivity<V extends VideoView> extends AppCompatActivity {

    public V mVideoView;

    public abstract int getLayoutResId();

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }
}
