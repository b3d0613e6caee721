/*
 * Opens an image-only picker, either the camera alone or the gallery, as a JSON options object
 * directs. The chosen files go back to a ChooseCallback as a JSON array of path strings. Both
 * result handlers choose one path per item in the same way, and a cancel calls onCancel and then
 * logs it.
 */
package app.media;

import util.JsonUtils;

import android.app.Activity;
import android.text.TextUtils;

import app.image.CompressEngine;
import app.image.CropEngine;
import app.image.PictureImageEngine;
import app.tools.AppLogger2;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @FileName:ImagePicker
 */

public class ImagePicker {
    /**
     * These are matched against sourceType with contains, so "camera,album" names both sources.
     */
    public static final String SOURCE_CAMERA = "camera";
    public static final String SOURCE_ALBUM = "album";

    /**
     * Receives either the JSON path list or the cancel signal from a pick.
     */
    public final ChooseCallback callback;
    public Activity activity;

    public interface ChooseCallback {
        void onCancel();
        void onChosen(String imagePaths);
    }

    public ImagePicker(Activity activity, ChooseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }


    /**
     * Camera-only mode applies when sourceType contains "camera" but not "album"; anything else,
     * including an empty sourceType, opens the gallery, where count (default 1) caps the
     * selection. Cropping is on when isCrop contains "1", and the original-image control shows
     * when sizeType is empty or contains "original".
     */
    public void pick(JSONObject options) {
        String sizeType = options.optString("sizeType");
        //是否仅显示相机
        String sourceTypeString = options.optString("sourceType");
        boolean isCamera  = sourceTypeString.contains(SOURCE_CAMERA);
        // True only when sourceType names both sources, as in "album,camera"; the gallery uses it
        // to show its camera entry.
        boolean isBoth = isCamera && sourceTypeString.contains(SOURCE_ALBUM);
        if (!TextUtils.isEmpty(sourceTypeString) && sourceTypeString.contains(SOURCE_CAMERA) && !sourceTypeString.contains(SOURCE_ALBUM)) {
            // The duration limit given below is 60 * 5 = 300 seconds, and a new CompressEngine is
            // attached on every call.
            PictureSelector.create(activity)
                    .openCamera(SelectMimeType.ofImage())
                    .setCropEngine(options.optString("isCrop").contains("1") ? new CropEngine() : null)
                    .setCompressEngine(new CompressEngine())
                    .isOriginalControl(TextUtils.isEmpty(sizeType) || sizeType.contains("original"))
                    .setSelectMaxDurationSecond(60 * 5)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);
                                // Reduces to media.isCompressed(), since the second term also
                                // requires it.
                                boolean compressPathExist = media.isCompressed() || media.isCut() && media.isCompressed();
                                String resultPath;
                                // Precedence is the cut path, then the compressed path, then the
                                // real path, then the plain path when the real path is empty. An
                                // item that is both cut and compressed yields its cut path.
                                if (media.isCut()) {
                                    resultPath = media.getCutPath();
                                } else if (compressPathExist) {
                                    resultPath = media.getCompressPath();
                                } else {
                                    resultPath = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                                }
                                list.add(resultPath);
                            }
                            // Sends the whole list as a single string, so a two-item pick gives a
                            // two-element JSON array.
                            callback.onChosen(JsonUtils.toJson(list));
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                            AppLogger2.info("chooseImage onCancel");
                        }
                    });
        } else {
            /**
             * 从相册选取
             */
            PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(PictureImageEngine.getInstance())
                    .setMaxSelectNum(options.optInt("count", 1))
                    .setCropEngine(options.optString("isCrop").contains("1") ? new CropEngine() : null)
                    .setCompressEngine(new CompressEngine())
                    .isOriginalControl(TextUtils.isEmpty(sizeType) || sizeType.contains("original"))
                    .isDisplayCamera(TextUtils.isEmpty(sourceTypeString) || isBoth)
                    .setFilterVideoMaxSecond(60*5)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        // Same path precedence and JSON result as the camera branch; here the
                        // camera entry shows when sourceType is empty or names both
                        // sources.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);
                                boolean compressPathExist = media.isCompressed() || media.isCut() && media.isCompressed();
                                String resultPath;
                                if (media.isCut()) {
                                    resultPath = media.getCutPath();
                                } else if (compressPathExist) {
                                    resultPath = media.getCompressPath();
                                } else {
                                    resultPath = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getPath();
                                }
                                list.add(resultPath);
                            }
                            callback.onChosen(JsonUtils.toJson(list));
                        }

                        @Override
                        public void onCancel() {
                            callback.onCancel();
                            AppLogger2.info("chooseImage onCancel");
                        }
                    });
        }
    }

}
