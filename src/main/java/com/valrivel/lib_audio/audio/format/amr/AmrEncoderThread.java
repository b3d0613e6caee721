package com.valrivel.lib_audio.audio.format.amr;

import com.valrivel.lib_audio.audio.record.RecordManager;
import com.valrivel.lib_audio.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts a PCM file to AMR on its own thread. The callback is invoked on this worker thread, not
 * the caller's.
 */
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
        // If the record directory cannot be created, the thread ends without calling either
        // callback method.
        if (!FileUtils.createOrExistsDir(recordDir)) {
            return;
        }
        // The name has second resolution, so two conversions started in the same second share one
        // path.
        String amrPath = recordDir + "/" + FileUtils.getNowString(new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE)) + ".amr";
        File amrFile = new File(amrPath);
        if (!amrFile.exists()) {
            try {
                amrFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            InputStream inputStream = new FileInputStream(filePcm);
            AmrEncoder.pcm2Amr(inputStream, amrPath);
            inputStream.close();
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
