/*
 * Relays download outcomes to the page by calling named JavaScript functions through the given JS
 * core. Start and pause are ignored; failure, progress and success each pass their values along.
 */
package app.webbridge;

import com.solrino.module_web.bridge.UxinJsCore;

import app.media.ImageSaver;

public class DownloadCallbackForwarder implements ImageSaver.DownloadListener {

    public final UxinJsCore jsCore;

    public DownloadCallbackForwarder(UxinJsCore jsCore) {
        this.jsCore = jsCore;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFail(String msg) {
        UxinJsCore.invokeJsFrom(jsCore, "onUxDownloadFail", new Object[]{msg});
    }

    @Override
    public void onProgress(long cur, long total) {
        UxinJsCore.invokeJsFrom(jsCore, "onUxDownloadProgress", new Object[]{cur, total});
    }

    @Override
    public void onSuccess(String destPath) {
        // 转义单引号，便于作为js字符串参数传递
        if (destPath.contains("'")) {
            // For example, the path a'b.png becomes a\'b.png, so the quote does not close the
            // JavaScript string literal.
            destPath = destPath.replace("'", "\\'");
        }
        UxinJsCore.invokeJsFrom(jsCore, "onUxDownloadSuccess", new Object[]{destPath});
    }
}
