/*
 * Both public methods run one pipeline that differs only in the cache file's name prefix. correct
 * starts a fresh thread for each call. process decodes the source, opens it a second time to read
 * the EXIF rotation, and builds a single matrix for rotation and optional scaling before writing
 * the file. An IOException or RuntimeException goes to onError instead of onSuccess, and both are
 * posted with runOnUiThread.
 */
package correct;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Straightens a photo of a page for the page's image correction calls: the picture is turned
 * upright by its EXIF orientation and, when asked to compress, scaled to at most 2048 px on its
 * long side; the result is a new JPEG in the app's cache. The work runs on a worker thread and
 * the callback on the main thread.
 */
public class ImageCorrector {
    /**
     * With compress on, a 4000x3000 photo scales by 2048/4000 = 0.512 and comes out 2048x1536.
     */
    public static final int MAX_SIDE = 2048;

    public static void correctImage(Activity activity, Uri source, boolean compress, CorrectCallback callback) {
        correct(activity, source, compress, "correct_", callback);
    }

    public static void correctImageSimple(Activity activity, Uri source, boolean compress, CorrectCallback callback) {
        correct(activity, source, compress, "correct_simple_", callback);
    }

    private static void correct(Activity activity, Uri source, boolean compress, String prefix, CorrectCallback callback) {
        new Thread(() -> {
            try {
                File file = process(activity, source, compress, prefix);
                activity.runOnUiThread(() -> callback.onSuccess(file));
            } catch (IOException | RuntimeException e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null.
                activity.runOnUiThread(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static InputStream open(Activity activity, Uri source) throws IOException {
        // A Uri with no scheme, such as one parsed from a bare path, is read as a plain file path.
        if (source.getScheme() == null) {
            return new java.io.FileInputStream(source.getPath());
        }
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            // openInputStream may return null, so it is turned into an IOException that reaches
            // onError.
            throw new IOException("无法读取图片: " + source);
        }
        return in;
    }

    private static File process(Activity activity, Uri source, boolean compress, String prefix) throws IOException {
        Bitmap bitmap;
        try (InputStream in = open(activity, source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("不是图片: " + source);
        }
        int degrees;
        // The first stream was used up by decoding, so the source is opened again to give
        // ExifInterface a stream from its start.
        try (InputStream in = open(activity, source)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotation does not change which side is longer, so the unrotated size is enough to decide
        // on scaling.
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (compress && longSide > MAX_SIDE) {
            float scale = (float) MAX_SIDE / longSide;
            matrix.postScale(scale, scale);
        }
        // With no rotation and no scaling the matrix is the identity, and the decoded bitmap is
        // written without a copy.
        Bitmap result = matrix.isIdentity() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File file = new File(activity.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Output is always JPEG, at quality 90 when compressing and 100 otherwise, whatever
            // format the source had.
            result.compress(Bitmap.CompressFormat.JPEG, compress ? 90 : 100, out);
        }
        return file;
    }

    public interface CorrectCallback {
        void onSuccess(File correctedFile);

        void onError(String error);
    }
}
