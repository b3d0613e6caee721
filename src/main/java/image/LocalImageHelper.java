package image;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import util.FileUtils3;

/**
 * Local images for the page: a localId is the path of a picked or recorded image on the device,
 * which the page cannot read itself; it gets the image as a data URI.
 */
public class LocalImageHelper {

    /**
     * "data:image/&lt;type&gt;;base64,..." for an existing image file, "" otherwise.
     */
    public static String getLocalImagePath(String localId) {
        if (TextUtils.isEmpty(localId)) {
            return "";
        }
        String path = localId.startsWith("file://") ? localId.substring("file://".length()) : localId;
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return "";
        }
        String extension = FileUtils3.getFileExtension(path);
        String type = TextUtils.isEmpty(extension) ? "jpeg" : extension.replace(".", "").toLowerCase();
        if ("jpg".equals(type)) {
            type = "jpeg";
        }
        try {
            return "data:image/" + type + ";base64," + FileUtils3.readFileAsBase64(path);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
