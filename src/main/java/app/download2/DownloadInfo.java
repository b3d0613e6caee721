/*
 * Holds the mutable record of one download, keyed by its URL in DownloadManager's map: the target
 * folder and name, the bytes read and the total length, the Retrofit service and Disposable used
 * to stop the transfer, the state, and the listener. DownloadManager creates the record and sets
 * the service, disposable and state. It reuses readLength as the Range offset when a paused
 * download restarts. ProgressUpdater writes contentLength and readLength as bytes arrive and sets
 * FINISH when the stream ends.
 */
package app.download2;

import io.reactivex.disposables.Disposable;

/**
 * 下载信息模型
 */

public class DownloadInfo {
    /**
     * 文件名字.
     */
    public String fileName;
    /**
     * 文件保存路径.
     */
    public String savePath;

    /**
     * 文件的总长度.
     */
    public long contentLength;
    /**
     * 已读的长度.
     */
    public long readLength;
    /**
     * 下载的url地址.
     */
    public String url;
    /**
     * 下载的服务类，方便取消.
     */
    public DownloadService service;
    /**
     * 取消下载的绑定.
     */
    public Disposable disposable;
    /**
     * 当前下载的状态.
     */
    public DownloadState state;
    /**
     * 下载进度回调监听器.
     */
    public DownloadListener listener;

    /**
     * Holds the full file length from the first response. On a resumed transfer, ProgressUpdater
     * keeps this value instead of the shorter remaining-range length. When the server gives no
     * length, -1 is stored here.
     */
    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Counts bytes across restarts, so after a pause it equals the file offset that download()
     * puts into the next Range header.
     */
    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownloadService getService() {
        return service;
    }

    public void setService(DownloadService service) {
        this.service = service;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "DownloadInfo{" +
                "fileName='" + fileName + '\'' +
                ", savePath='" + savePath + '\'' +
                ", contentLength=" + contentLength +
                ", readLength=" + readLength +
                ", url='" + url + '\'' +
                ", service=" + service +
                ", disposable=" + disposable +
                ", state=" + state +
                ", listener=" + listener +
                '}';
    }
}
