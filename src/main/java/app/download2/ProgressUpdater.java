/*
 * Turns byte counts from ProgressResponseBody into totals for one DownloadInfo and delivers them
 * to the listener on the Android main thread. It stores the read length and total on the shared
 * info, correcting for ranged responses that cover only the rest of the file. It then posts
 * onProgress, or onSuccess with the full file path plus the FINISH state once the stream reports
 * its end.
 */
package app.download2;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;

/**
 * 下载进度更新器
 */

public class ProgressUpdater {

    public DownloadListener listener;

    public DownloadInfo downloadInfo;

    public ProgressUpdater(DownloadInfo downloadInfo, DownloadListener listener) {
        this.downloadInfo = downloadInfo;
        this.listener = listener;
    }

    /**
     * 获取当前进度的回调
     *
     * @param readLength    已下载的长度
     * @param contentLength 总长度
     * @param done          是否下载完毕
     */
    public void updateProgress(long readLength, long contentLength, boolean done) {
        // Example: a 10000-byte file paused at 4000 resumes with a 6000-byte response, and 10000 >
        // 6000, so a read of 1500 becomes 1500 + 4000 = 5500.
        if (contentLength >= 0 && downloadInfo.getContentLength() > contentLength) { // 断点续传时响应长度只是剩余部分
            readLength += downloadInfo.getContentLength() - contentLength;
        } else {
            downloadInfo.setContentLength(contentLength);
        }
        downloadInfo.setReadLength(readLength);

        // The main-thread task reads readLength and contentLength when it runs, so it reports the
        // latest stored values rather than necessarily those from this call.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) {

                        if (done) {
                            listener.onSuccess(downloadInfo.getSavePath() + File.separator + downloadInfo.getFileName());
                            downloadInfo.setState(DownloadState.FINISH);
                        } else {
                            if (downloadInfo.getContentLength() > 0) {
                                listener.onProgress(downloadInfo.getReadLength(), downloadInfo.getContentLength());
                            } else {
                                listener.onProgress(downloadInfo.getReadLength(), -1);
                            }
                        }

                    }
                });

    }
}
