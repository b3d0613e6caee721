/*
 * Turns a JSON array of file paths into a JSON array of FileProperty records, each holding the
 * name, extension and length that FileUtils3 reports for one path.
 */
package app.media;

import util.FileUtils3;
import util.JsonUtils;

import android.text.TextUtils;

import com.solrino.module_web.bean.FileProperty;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public class FilePropertyParser {

    /**
     * Returns null when the input is empty or does not start with "[". Returns an empty string
     * when the array is empty or when parsing or serialising throws. Otherwise it returns the
     * serialised list, in input order.
     */
    public static String buildFileProperties(String filePathJson) {
        if (TextUtils.isEmpty(filePathJson) || !filePathJson.startsWith("[")) {
            Logger.log("getLocalFileProperties params error: " + filePathJson);
            return null;
        }
        String ret = "";
        try {
            String[] paths = JsonUtils.fromJson(filePathJson,
                    String[].class);
            if (null != paths && paths.length > 0) {
                List<FileProperty> fileParamList = new ArrayList<>();
                for (String path : paths) {
                    FileProperty fileProperty = new FileProperty();
                    fileProperty.setName(FileUtils3.getFileName(path));
                    fileProperty.setType(FileUtils3.getFileExtension(path));
                    // The length is stored as text, so 2048 becomes "2048".
                    fileProperty.setLength(FileUtils3.getFileLength(path) + "");
                    fileParamList.add(fileProperty);
                }
                ret = JsonUtils.toJson(fileParamList);
            }
        } catch (Exception e) {
            Logger.log("getLocalFileProperties convert json error: " + filePathJson);
        }
        return ret;
    }
}
