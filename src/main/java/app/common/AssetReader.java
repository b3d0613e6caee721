/*
 * Reads a whole asset file into one string by appending its lines without separators, so "a\nb"
 * comes back as "ab", then trims the result.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p>Asset文件读取器</p>
 */
public class AssetReader {

    /**
     * 读取Asset中的文件
     *
     * @param context  Context
     * @param fileName Asset的文件名
     * @return Asset文件内容
     */
    public static String readAssetFile(Context context, String fileName) {
        StringBuilder result = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line);
            }
        } catch (Exception e) {
            // Any failure while opening or reading discards what was read so far, so the caller
            // gets an empty string rather than partial content.
            result.delete(0, result.length());
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString().trim();
    }
}
