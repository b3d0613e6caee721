/*
 * Reads a whole file into a byte array, throwing FileNotFoundException with the path when the file
 * does not exist.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils2 {

public static byte[] readFileBytes(String filePath) throws IOException {
    java.io.File file = new java.io.File(filePath);
    if (!file.exists()){
        throw new FileNotFoundException(filePath);
    }

    // Sized to the file length up front so the buffer need not grow. Example: a 2500-byte file is
    // read in chunks of 1024, 1024 and 452 before read returns -1.
    ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
    java.io.BufferedInputStream in = null;
    try {
        in = new java.io.BufferedInputStream(new java.io.FileInputStream(file));
        byte[] buffer = new byte[1024];
        int size;
        while (-1 != (size = in.read(buffer, 0, 1024))) {
            bos.write(buffer, 0, size);
        }
        return bos.toByteArray();
    } finally {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bos.close();
    }
}

}
