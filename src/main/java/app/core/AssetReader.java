/*
 * Reads a whole text asset from the app's AssetManager as UTF-8 and returns it as one string.
 * Lines are appended without their line breaks, so a file containing "a\nb" yields "ab". An
 * IOException is printed and swallowed, so a failed read returns whatever text was collected
 * before the failure.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetReader {
    @NotNull
    public static final AssetReader INSTANCE = new AssetReader();

    @JvmStatic
    @NotNull
    public static final String readAssetText(@Nullable String fileName, @NotNull Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        // Declared outside the try so the finally block can close it even when reading fails
        // partway.
        BufferedReader br = null;
        try {
            AssetManager assetManager = context.getAssets();
            // If open throws, br stays null and the method returns an empty string.
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            br = new BufferedReader(inputStreamReader);
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // br is null when opening or building the reader failed, so there is nothing to close.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
