/*
 * Writes base64 PDF data, which may have a data-URL prefix, to a file in the app's documents
 * directory and returns the file's absolute path. It returns null if the file would land outside
 * that directory or if writing fails. The directory is app-specific external documents storage
 * when that is mounted and available, and internal files storage otherwise.
 */
package app.content;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.codec.Base64Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 保存PDF文件到本地
 */
public class PdfFileSaver {
    public static String savePdf(Context context, String receivedString, String docName) {
        // Only the first data-URL prefix is removed; plain base64 is decoded as it is.
        String pdfDataString = receivedString.replaceFirst("data:application/pdf;base64,", "");
        byte[] pdfBytes = Base64Utils.decode(pdfDataString);
        // A caller-supplied name is used exactly as given, so it may contain path segments; a
        // generated UUID name gets a .pdf extension.
        String fileName = TextUtils.isEmpty(docName) ? UUID.randomUUID() + ".pdf" : docName;
        File storageDir = new File(getStorageDir(context));
        File pdfFile = new File(storageDir, fileName);
        try {
            // Canonical paths resolve ".." and links, so a name such as "../x.pdf" is refused
            // before any file is created.
            if (!isInsideDir(storageDir, pdfFile)) {
                return null;
            }
            FileOutputStream fileOutputStream = new FileOutputStream(pdfFile);
            try {
                fileOutputStream.write(pdfBytes);
            } finally {
                fileOutputStream.close();
            }
            return pdfFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is added so that a sibling directory such as "Documents2" does not pass
        // the prefix check for "Documents".
        return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
    }

    public static String getStorageDir(Context context) {
        String extroDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            // getExternalFilesDir can return null even when storage is mounted, so internal
            // storage is the fallback here as well.
            if (file == null) {
                extroDir = context.getFilesDir().getAbsolutePath();
            } else {
                extroDir = file.getAbsolutePath();
            }
        } else {
            extroDir = context.getFilesDir().getAbsolutePath();
        }
        return extroDir;
    }
}
