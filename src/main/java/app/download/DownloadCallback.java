/*
 * Base class for a download consumer that writes a response body to disk and also receives
 * progress. Creating an instance immediately subscribes to DownLoadStateBean events on the app
 * EventBus, observed on the Android main thread, and registers that subscription with
 * DisposableManager. downloadToFile streams the body into directory/fileName and hands the
 * subscription to DisposableManager.remove when it ends, whether it succeeds or throws. Subclasses
 * supply onError, onNext and onProgress, while onStart and onComplete default to no-ops.
 */
package app.download;

import app.network2.DisposableManager;
import app.network2.EventBus;

import okhttp3.ResponseBody;

import com.valrivel.common.network.download.DownLoadStateBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

/**
 *  文件下载回调
 */
public abstract class DownloadCallback<T> {
    public String directory;
    public String fileName;
    //下载订阅，用于进度回调
    public Disposable subscription;

    public DownloadCallback(String directory, String fileName) {
        this.directory = directory;
        this.fileName = fileName;
        subscribeProgress();
    }

    public void onStart() {}
    public void onComplete() {}

    public abstract void onError(Throwable e);
    public abstract void onNext(T t);

    public void downloadToFile(ResponseBody responseBody) throws IOException {
        InputStream is = null;
        // Copies in 2048-byte chunks, so a 5000-byte body is written as 2048, 2048 and 904 bytes
        // before read returns -1.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            is = responseBody.byteStream();

            File dir = new File(directory);
            if (!dir.exists()) {
                // A failed mkdirs becomes an IOException, which the catch below prints and
                // rethrows to the caller.
                if (!dir.mkdirs()) {
                    throw new IOException("create dir file.");
                }

            }
            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Progress is unsubscribed first, so it stops even if closing fails; the input is
            // closed before the output, and close errors are only printed.
            unsubscribe();
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 订阅下载进度
     */
    public void subscribeProgress() {
        subscription = EventBus.getInstance()
                .toObservable(DownLoadStateBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownLoadStateBean>() {
                    @Override
                    public void accept(DownLoadStateBean state) throws Exception {
                        // Every DownLoadStateBean posted on the bus reaches this callback,
                        // whatever request key it carries.
                        onProgress(state.getBytesLoaded(), state.getTotal());
                    }
                });
        DisposableManager.add(subscription);
    }

    public void unsubscribe() {
        DisposableManager.remove(subscription);
    }

    /**
     * 下载进度
     */
    public abstract void onProgress(long bytesLoaded, long total);
}
