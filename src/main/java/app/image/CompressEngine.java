/*
 * Hands PictureSelector's source Uris to Luban and relays each per-file outcome through the
 * callback, keyed by the source string Luban reports.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector's image compression with Luban: images over 100 KB are compressed, each result
 * reported under its source; a failure reports the source uncompressed (null path).
 */
public class CompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) is Luban's size threshold in KB. launch() starts the work off the calling
        // thread, and results arrive one by one through the listener.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // With a null callback the result is dropped, but compression still runs.
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (call != null) {
                    // Passes null in place of a compressed path for this source.
                    call.onCallback(source, null);
                }
            }
        }).launch();
    }
}
