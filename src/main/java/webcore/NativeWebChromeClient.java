package webcore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.bridge.VideoPlayerControl;

/**
 * Chrome client of the system WebView pages: progress and title go to the web event listener,
 * and a page's file input opens the system chooser (request code 1); the host hands the result
 * back through handlePrimaryResult. The system WebView has no single-file chooser of its own, so
 * a result under code 2 (handleSecondaryResult) answers the same pending input.
 */
public class NativeWebChromeClient extends WebChromeClient {
    public static final int REQUEST_FILE_CHOOSER = 1;

    public Activity activity;
    public VideoPlayerControl webEventListener;
    public ValueCallback<Uri[]> filePathCallback;

    public NativeWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    public void setWebEventListener(VideoPlayerControl listener) {
        this.webEventListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webEventListener != null) {
            webEventListener.setProgressPercent(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webEventListener != null) {
            webEventListener.setTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (activity == null) {
            return false;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void handlePrimaryResult(Intent data, int resultCode) {
        if (filePathCallback == null) {
            return;
        }
        filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        filePathCallback = null;
    }

    public void handleSecondaryResult(Intent data, int resultCode) {
        handlePrimaryResult(data, resultCode);
    }
}
