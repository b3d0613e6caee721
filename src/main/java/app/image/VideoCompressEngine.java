package app.image;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import video.VideoCompressor;

/**
 * PictureSelector's compression step for recorded videos, done by VideoCompressor into the app's
 * Movies directory. Each result is reported under its source; a video that is not a local file,
 * or whose compression fails, is reported uncompressed (null path).
 */
public class VideoCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        for (final Uri uri : source) {
            final String src = uri.toString();
            String path = uri.getScheme() == null ? uri.toString() : ("file".equals(uri.getScheme()) ? uri.getPath() : null);
            if (path == null) {
                call.onCallback(src, null);
                continue;
            }
            final String dest = new File(dir, "VID_C_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".mp4").getAbsolutePath();
            VideoCompressor.compress(path, dest, new VideoCompressor.CompressCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    call.onCallback(src, dest);
                }

                @Override
                public void onFail() {
                    call.onCallback(src, null);
                }

                @Override
                public void onProgress(float percent) {
                }
            });
        }
    }
}
