/*
 * Encodes a recorded PCM file to a new AMR file on a background thread and reports the outcome
 * through TransferCallback. run just calls transfer, which makes sure the record directory from
 * RecordManager exists, reserves a unique timestamped file name, then streams the PCM input into
 * AmrEncoder.pcm2Amr.
 */
package com.valrivel.lib_audio.audio.format.amr;

import com.valrivel.lib_audio.audio.record.RecordManager;
import com.valrivel.lib_audio.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AmrEncoderThread extends Thread {

    public File filePcm;
    public File fileAmr;

    public TransferCallback callback;

    public AmrEncoderThread(File file, TransferCallback callback) {
        this.callback = callback;
        filePcm = file;
    }

    private void transfer() {
        String recordDir = RecordManager.getInstance().getRecordConfig().getRecordDir();
        if (!FileUtils.createOrExistsDir(recordDir)) {
            // If the directory cannot be created, neither callback is called.
            return;
        }
        // The name has second resolution, so a numeric suffix is added when the path is already
        // taken.
        String amrBase = recordDir + "/" + FileUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE));
        String amrPath = amrBase + ".amr";
        File amrFile = new File(amrPath);
        try {
            // createNewFile returns false when the file exists, so base.amr, then base_1.amr,
            // base_2.amr and so on are tried until one is created.
            for (int i = 1; !amrFile.createNewFile(); i++) {
                amrPath = amrBase + "_" + i + ".amr";
                amrFile = new File(amrPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            InputStream inputStream = new FileInputStream(filePcm);
            try {
                AmrEncoder.pcm2Amr(inputStream, amrPath);
            } finally {
                inputStream.close();
            }
            // onSuccess runs on this worker thread, after the input stream has been closed.
            callback.onSuccess(amrPath);
        } catch (IOException e) {
            callback.onFailed();
            e.printStackTrace();
        }
    }

    public interface TransferCallback {
        void onSuccess(String filePath);

        void onFailed();
    }

    @Override
    public void run() {
        transfer();
    }
}
