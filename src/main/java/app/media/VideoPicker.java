/*
 * Picks a video from the gallery or records one with PictureSelector, then resolves a file path
 * for each returned item. Each video is reported to VideoPickerCallback as JSON with type, size,
 * path, time and cover. With compressEnabled, VideoCompressor first writes a new file into the
 * public Downloads directory, and the JSON is built from that output once compression succeeds.
 * Loading-dialog updates meanwhile reach the UI thread through the Compress*Task runnables. An
 * empty string goes to onResult when no path resolves, the JSON cannot be built or compression
 * fails.
 */
package app.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.image.ImageCropEngine;
import app.image.PictureImageEngine;
import app.image.VideoCompressEngine;

import app.ui.LoadingDialog;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import common.AppLogger;
import common.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import util.FileUtils;

import video.VideoCompressor;
import video.VideoUtils;

public class VideoPicker {
    /**
     * True by default, so both pickers compress unless a caller clears it.
     */
    public boolean compressEnabled = true;
    public final VideoPickerCallback callback;
    public Activity activity;

    public VideoPicker(Activity activity, VideoPickerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public interface VideoPickerCallback {
        void onResult(String json);

        void onCancel();
    }

    /**
     * Either hands the file to VideoCompressor or reports it at once. In the compressed branch the
     * result arrives later through VideoCompressListener.
     */
    private void dispatchVideo(String videoFilePath, LocalMedia media) {
        if (compressEnabled) {
            LoadingDialog loadingDialog = new LoadingDialog();
            // The output goes to Downloads, named "VID_" plus a yyyyMMdd_HHmmss time stamp and
            // ".mp4".
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                    + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
            VideoCompressor.compress(videoFilePath, path, new VideoCompressListener(this, loadingDialog, path));
        } else {
            JSONObject result = new JSONObject();
            try {
                result.put("type", "mp4");
                result.put("size", media.getSize());
                result.put("path", videoFilePath);
                // The cast binds to getDuration before the division, so milliseconds become whole
                // seconds, truncated: 12,345 ms gives 12.
                result.put("time", (int) media.getDuration() / 1000);
                // The cover is generated on the calling thread before the callback runs.
                result.put("cover", createCoverImage(videoFilePath));
                callback.onResult(result.toString());
                AppLogger.error("recordVideo onResult-->" + result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onResult("");
                AppLogger.error("recordVideo Exception-->" + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
            }
        }
    }

    /**
     * Reads three options from obj: count (default 1) caps the selection, and an isCrop containing
     * "1" anywhere turns on cropping. time sets the longest video listed, and a non-numeric time
     * makes Integer.parseInt throw.
     */
    public void chooseVideo(JSONObject obj) {
        String time = obj.optString("time");
        PictureSelector.create(activity).openGallery(SelectMimeType.ofVideo())
                .setImageEngine(PictureImageEngine.getInstance())
                .setSelectionMode(1)
                .setMaxSelectNum(obj.optInt("count", 1))
                .setCropEngine(obj.optString("isCrop").contains("1") ? new ImageCropEngine() : null)
                .setFilterVideoMaxSecond(TextUtils.isEmpty(time) ? 301 : Integer.parseInt(time) + 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            // True whenever the item was compressed, whether or not it was also
                            // cut.
                            boolean compressPath = media.isCompressed() || media.isCut() && media.isCompressed();
                            String videoFilePath;
                            // A cut-only item uses its cut path and any compressed item uses its
                            // compressed path. Any other item uses its real path, or getPath when
                            // the real path is empty.
                            if (media.isCut() && !media.isCompressed()) {
                                videoFilePath = media.getCutPath();// 裁剪过
                            } else if (compressPath) {
                                videoFilePath = media.getCompressPath();// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            } else {
                                videoFilePath = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                            }
                            // An empty path ends the loop, so items after it in the result list
                            // are not dispatched.
                            if (TextUtils.isEmpty(videoFilePath) && callback != null) {
                                callback.onResult("");
                                return;
                            }
                            // Each item is dispatched separately, so a multi-selection calls
                            // onResult once per item.
                            dispatchVideo(videoFilePath, media);
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                        AppLogger.error("chooseImage onCancel");
                    }
                });
    }

    @SneakyThrows
    public String createCoverImage(String videoFilePath) {
        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Images.Thumbnails.MINI_KIND);
        //获取帧为空时,从视频文件中拿去一帧图像
        if (bmp == null) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                //得到帧图像
                media.setDataSource(videoFilePath);
                bmp = media.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                // An invalid source leaves bmp null instead of ending the call, and finally still
                // releases the retriever.
                e.printStackTrace();
            } finally {
                media.release();
            }
        }
        //保存封面图片
        String dirPath = ImageUtils.getImageDir(activity);
        return ImageUtils.saveBitmap(bmp, dirPath, ImageUtils.generateFileName() + ".jpg");
    }

    /**
     * Records with the camera, capped at time seconds. The cap is 300 when time is absent, with no
     * extra second unlike the gallery filter. VideoCompressEngine is set as the picker's compress
     * engine, and the result then goes through the same path resolution as chooseVideo.
     */
    public void recordVideo(JSONObject obj) {
        String time = obj.optString("time");
        PictureSelector.create(activity).openCamera(SelectMimeType.ofVideo())
                .setCompressEngine(new VideoCompressEngine())
                .setRecordVideoMaxSecond(TextUtils.isEmpty(time) ? 300 : Integer.parseInt(time))
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (int i = 0; i < result.size(); i++) {
                            LocalMedia media = result.get(i);
                            boolean compressPath = media.isCompressed() || media.isCut() && media.isCompressed();
                            String videoFilePath;
                            if (media.isCut() && !media.isCompressed()) {
                                videoFilePath = media.getCutPath();// 裁剪过
                            } else if (compressPath) {
                                videoFilePath = media.getCompressPath();// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            } else {
                                videoFilePath = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                            }
                            if (TextUtils.isEmpty(videoFilePath) && callback != null) {
                                callback.onResult("");
                                return;
                            }
                            dispatchVideo(videoFilePath, media);
                        }
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                        AppLogger.error("recordVideo onCancel");
                    }
                });
    }

    /**
     * Receives VideoCompressor's events for one output path. Dialog changes are posted with
     * runOnUiThread, so they run on the UI thread whichever thread the events arrive on.
     */
    public static class VideoCompressListener implements VideoCompressor.CompressCallback {
        private final VideoPicker picker;
        private final LoadingDialog loadingDialog;
        private final String path;

        public VideoCompressListener(VideoPicker picker, LoadingDialog loadingDialog, String path) {
            this.picker = picker;
            this.loadingDialog = loadingDialog;
            this.path = path;
        }

        @Override
        public void onStart() {
            AppLogger.error("video compress onStart");
            picker.activity.runOnUiThread(new CompressStartTask(this));
        }

        @Override
        public void onSuccess() {
            // The dismissal is posted first. The JSON, including duration and the cover bitmap, is
            // then built on the thread that called onSuccess.
            picker.activity.runOnUiThread(new CompressSuccessTask(this));
            JSONObject result = new JSONObject();
            try {
                result.put("type", "mp4");
                // The size here comes from FileUtils.getFileSize on the output file, while the
                // uncompressed branch uses media.getSize().
                result.put("size", FileUtils.getFileSize(path));
                result.put("path", path);
                result.put("time", VideoUtils.getDuration(path));
                result.put("cover", picker.createCoverImage(path));
                picker.callback.onResult(result.toString());
                AppLogger.error("video compress onSuccess -->" + result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                picker.callback.onResult("");
                AppLogger.error("video compress onSuccess ->Exception" + (!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : ""));
            }
        }

        @Override
        public void onFail() {
            // The failure reaches the callback as an empty string, the same value used for a
            // missing path or a JSON error.
            picker.callback.onResult("");
            AppLogger.error("video compress fail");
            picker.activity.runOnUiThread(new CompressFailTask(this));
        }

        @Override
        public void onProgress(float percent) {
            AppLogger.error("video compress percent->" + percent);
            // The percent is cast to int for the dialog, so 42.9 shows as 42.
            picker.activity.runOnUiThread(new CompressProgressTask(this, percent));
        }
    }

    /**
     * Shows the loading dialog over the picker's activity. It is posted from onStart.
     */
    public static class CompressStartTask implements Runnable {
        private final VideoCompressListener listener;

        public CompressStartTask(VideoCompressListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener.loadingDialog != null)
                listener.loadingDialog.show2(listener.picker.activity);
        }
    }

    public static class CompressSuccessTask implements Runnable {
        private final VideoCompressListener listener;

        public CompressSuccessTask(VideoCompressListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener.loadingDialog != null) listener.loadingDialog.dismiss();
        }
    }

    public static class CompressFailTask implements Runnable {
        private final VideoCompressListener listener;

        public CompressFailTask(VideoCompressListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener.loadingDialog != null) listener.loadingDialog.dismiss();
        }
    }

    public static class CompressProgressTask implements Runnable {
        private final VideoCompressListener listener;
        private final float percent;

        public CompressProgressTask(VideoCompressListener listener, float percent) {
            this.listener = listener;
            this.percent = percent;
        }

        @Override
        public void run() {
            if (listener.loadingDialog != null) listener.loadingDialog.setProgress((int) percent);
        }
    }
}
