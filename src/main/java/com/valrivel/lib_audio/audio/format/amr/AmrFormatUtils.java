/*
 * Concatenates several AMR recordings into one new file named merge_ plus the current milliseconds
 * in the record directory. The first file is copied whole and each later one is appended without
 * its first six bytes, so the result keeps a single header. A failure on one source is logged and
 * skipped, the remaining files are still appended, and the sources are deleted only if every one
 * succeeded.
 */
package com.valrivel.lib_audio.audio.format.amr;

import com.valrivel.lib_audio.audio.record.RecordManager;
import com.valrivel.lib_audio.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.log.Logger;

public class AmrFormatUtils {
    /**
     * 将多个ARM文件合并为一个
     *
     * @param sourceFiles 要合并的文件路径列表
     * @return 合并后的文件，列表少于两个文件时为null
     */
    public static File mergeARMFiles(List<String> sourceFiles) {
        // 判断参数正确性
        File sourceFile = null;
        // A null list or one with a single path returns null without creating any file.
        if (sourceFiles != null && sourceFiles.size() > 1) {
            // 将第一个文件内容做为母体，直接插入后续的文件内容
            final int skipSize = 6;// 后续文件合并至目标文件时，跳过的文件头字节
            sourceFile = FileUtils.createFile(RecordManager.getInstance().getRecordConfig().getRecordDir() + "/", "merge_" + System.currentTimeMillis() + ".amr");
            try {
                // 输出流
                FileOutputStream fileOutputStream = new FileOutputStream(sourceFile);
                boolean allMerged = true;
                for (int i = 0; i < sourceFiles.size(); i++) {
                    File file = new File(sourceFiles.get(i));
                    Logger.log("list的长度：" + sourceFiles.size());

                    try (FileInputStream fis = new FileInputStream(file)) {
                        // The buffer is sized from available(), the bytes left in the file when
                        // opened, so the whole file fits in one buffer.
                        int totalSize = fis.available();
                        byte[] buf = new byte[totalSize];

                        if (i == 0) {
                            // 第一个文件的所有内容,直接写入输出流中
                            while (fis.read(buf) > 0) {
                                fileOutputStream.write(buf, 0, totalSize);
                            }

                        } else {
                            // 后续文件跳过开头
                            while (fis.read(buf) > 0) {
                                // For a later file of 206 bytes, offset 6 and length 200 write
                                // bytes 6 to 205 of the buffer.
                                fileOutputStream.write(buf, skipSize, totalSize - skipSize);
                            }
                        }
                        fileOutputStream.flush();
                        fis.close();
                        Logger.print("合成文件长度：" + sourceFile.length());
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        Logger.print("合并文件出错：" + exception.getMessage());
                        allMerged = false;
                    }
                }
                fileOutputStream.close();
                // Runs after the output is closed and removes every listed source, only when
                // all of them were merged.
                if (allMerged) {
                    FileUtils.deleteAllFiles(sourceFiles);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Logger.print("合并文件出错--IO异常：" + e.getMessage());
            }
        }
        return sourceFile;
    }
}
