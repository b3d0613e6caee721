package app.download2;

/**
 * State of one download task.
 */
public enum DownloadState {
    DEFAULT, DOWNLOADING, PAUSE, ERROR, FINISH
}
