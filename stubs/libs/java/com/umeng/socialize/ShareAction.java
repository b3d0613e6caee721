/**
 * Stand-in for Umeng share (com.umeng.socialize.ShareAction, not served). A share goes to no
 * platform app; it reports through the listener on the main thread as the SDK does: onStart, then
 * onResult when the platform's app is installed on the phone, else onError with the SDK's
 * "not installed" error (under Robolectric a test installs one with
 * shadowOf(packageManager).installPackage). open shows a plain board of the display list. As
 * nothing is sent, the media and text to share are not kept.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null) {
            return;
        }
        final boolean installed = isInstall(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (installed) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new Throwable(UMShareAPI.NOT_INSTALL));
                }
            }
        });
    }

    /**
     * A tap on a platform shares to it; the board's dismissal goes to the config's listener.
     */
    public void open(ShareBoardConfig config) {
        LinearLayout board = new LinearLayout(activity);
        board.setBackgroundColor(Color.WHITE);
        final PopupWindow window = new PopupWindow(board, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (final SHARE_MEDIA media : displayList) {
            TextView item = new TextView(activity);
            item.setText(media.getName());
            item.setPadding(32, 32, 32, 32);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    setPlatform(media).share();
                }
            });
            board.addView(item);
        }
        window.setOnDismissListener(config.getOnDismissListener());
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private boolean isInstall(SHARE_MEDIA media) {
        String packageName;
        switch (media) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                packageName = "com.tencent.mobileqq";
                break;
            default:
                packageName = "com.alibaba.android.rimet";
                break;
        }
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
