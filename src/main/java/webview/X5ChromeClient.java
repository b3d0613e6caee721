/*
 * Bridges X5 page events and the host's activity results. The host forwards results for request
 * codes 1 and 2 to the two result methods, and each answers one pending callback and then clears
 * it. The host calls release when it goes away. Each chooser keeps at most one pending callback.
 * Full screen is held in customView, customViewCallback and originalOrientation, which
 * onShowCustomView sets together and hideCustomView clears; both the X5 hide event and release go
 * through hideCustomView.
 */
package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import app.bridge.VideoPlayerControl;

/**
 * Chrome client of the X5 pages: progress and title go to the video callback (the page host),
 * a page's file input opens the system chooser (request code 1, or 2 for the old single-file
 * chooser; the host hands the result back through onFileChooserResult[Legacy]), and a page video
 * going full screen is laid over the activity in landscape until hideCustomView.
 */
public class X5ChromeClient extends WebChromeClient {
    public static final int REQUEST_FILE_CHOOSER = 1;
    public static final int REQUEST_FILE_CHOOSER_LEGACY = 2;

    public Activity activity;
    public VideoPlayerControl videoCallback;
    /**
     * Pending answer of the multi-file chooser, non-null only between onShowFileChooser and its
     * result, a failed launch or release.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending answer of the single-file chooser, kept and cleared the same way as
     * filePathCallback.
     */
    public ValueCallback<Uri> uploadMessage;
    public View customView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * The orientation the activity requested before full screen; hideCustomView puts it back.
     */
    public int originalOrientation;

    public X5ChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setVideoCallback(VideoPlayerControl videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (videoCallback != null) {
            videoCallback.setProgressPercent(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (videoCallback != null) {
            videoCallback.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (activity == null) {
            return false;
        }
        // A chooser still waiting gets null first, so the earlier page input is answered before
        // its callback is replaced.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            // With no app to pick files, the callback is dropped and false tells X5 the request
            // was not handled here.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        if (activity == null) {
            // Without an activity nothing can be picked, so the page is answered with no file at
            // once.
            callback.onReceiveValue(null);
            return;
        }
        uploadMessage = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A missing or empty accept type opens the chooser to any type.
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER_LEGACY);
        } catch (ActivityNotFoundException e) {
            uploadMessage = null;
            callback.onReceiveValue(null);
        }
    }

    /**
     * The result of the chooser opened by onShowFileChooser (null when cancelled).
     */
    public void onFileChooserResult(Intent data, int resultCode) {
        if (filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    /**
     * The result of the single-file chooser opened by openFileChooser (null when cancelled).
     */
    public void onFileChooserResultLegacy(Intent data, int resultCode) {
        if (uploadMessage == null) {
            return;
        }
        // A cancelled result (anything other than RESULT_OK) or one without data hands the page
        // null.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        if (activity == null) {
            callback.onCustomViewHidden();
            return;
        }
        // Only one full-screen view is shown at a time: a second request is refused by telling its
        // own callback it is hidden, and the first stays in place.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        // Read before the switch to landscape, so hideCustomView restores what the activity had.
        originalOrientation = activity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    /**
     * Takes the full-screen video view down and restores the orientation.
     */
    public void hideCustomView() {
        if (customView == null) {
            return;
        }
        // activity is not checked again here, because customView is only set after
        // onShowCustomView has checked it.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        activity.setRequestedOrientation(originalOrientation);
        // The callback is notified once and then cleared; a later hide returns early at the
        // customView check.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /**
     * Called when the page host goes away: pending choosers get no file, full screen ends.
     */
    public void release() {
        hideCustomView();
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        // Dropping the callback stops further progress and title events from reaching the host
        // that went away.
        videoCallback = null;
    }
}
