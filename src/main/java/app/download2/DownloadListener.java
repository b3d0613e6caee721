package app.download2;

/**
 * 下载进度回调监听器
 */
public interface DownloadListener {

    /**
     * 开始下载回调.
     */
    void onStart();

    /**
     * 正在下载回调.
     * @param currentProgress   长度
     * @param totalProgress     总体长度
     */
    void onProgress(long currentProgress, long totalProgress);

    /**
     * 下载完成回调.
     * @param filePath  文件的全路径
     */
    void onSuccess(String filePath);

    /**
     * 下载发生异常回调.
     * @param errorMessage 异常消息
     */
    void onError(String errorMessage);

    /**
     * 取消下载回调.
     */
    void onCancel();

    /**
     * 暂停下载回调.
     */
    void onPause();
}
