/*
 * Keeps one DownloadInfo per URL in downloadInfos and drives resumable downloads through it.
 * download() builds an OkHttp client once per URL, with an interceptor that feeds a
 * ProgressUpdater. It sends a ranged GET, writes the streamed body to disk on an IO thread, and
 * reports start and errors on the main thread; a completed stream removes the entry. pause() marks
 * the entry PAUSE and disposes its subscription, and the resume methods call download() again from
 * the stored readLength. remove() disposes the subscription, drops the entry and can delete the
 * file.
 */
package app.download2;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import io.reactivex.Observer;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 下载管理类，实现暂停和开始功能
 */

public class DownloadManager {

    public static final String TAG = "DownloadManager";

    //进度最大值
    public static final int PROGRESS_MAX = 99;

    //超时设置
    public static final int TIMEOUT_SECONDS = 40;

    //BASE_URL
    public static final String BASE_URL = "https://www.files.example";

    //单例实现
    public static volatile DownloadManager instance;

    //自带的cookie
    public String cookie = "";

    //下载信息集合
    public HashMap<String, DownloadInfo> downloadInfos = new HashMap<>();

    /**
     * 获取单例.
     *
     * @return 单例对象
     */
    public static DownloadManager getInstance() {
        // Double-checked locking: the outer test skips the lock once the manager exists, the inner
        // test stops two threads that both saw null from each creating one, and the volatile field
        // publishes the finished object.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置cookie.
     *
     * @param cookie 自带的cookie
     * @return 当前对象
     */
    public DownloadManager setCookie(String cookie) {
        // Only requests started after this call carry the new value, because download() reads the
        // field each time it builds a request.
        this.cookie = cookie;
        return instance;
    }

    /**
     * 开始下载（可断点续传）.
     *
     * @param url      下载的资源地址
     * @param savePath 文件保存的地址
     * @param fileName 文件的名字
     * @param listener 下载结果回调监听器
     */
    public boolean start(Activity context, String url, String savePath, String fileName, final DownloadListener listener) {
        // Returns true in every case, including when download() leaves an entry that is already
        // DOWNLOADING untouched.
        download(url, savePath, fileName, listener);
        return true;
    }

    /**
     * 下载（可断点续传）.
     *
     * @param url      下载的资源地址
     * @param savePath 文件保存的地址
     * @param fileName 文件的名字
     * @param listener 下载结果回调监听器
     */
    public void download(final String url, final String savePath, final String fileName, final DownloadListener listener) {
        long range = 0;
        DownloadInfo downloadInfo = downloadInfos.get(url);
        boolean isNew = false;
        final DownloadService downloadService;
        final DownloadInfo info;
        if (downloadInfo != null) {
            // A running entry makes a repeat call do nothing, so no parallel transfer starts and
            // the listener passed in is ignored.
            if (downloadInfo.getState() == DownloadState.DOWNLOADING) {
                return;
            } else if (downloadInfo.getState() == DownloadState.PAUSE) {
                // Only a paused entry keeps isNew false and resumes from its stored offset; all
                // other states restart from byte 0 below.
                range = downloadInfo.getReadLength();
                downloadService = downloadInfo.getService();
            } else {
                // An existing entry keeps the ProgressUpdater built with its first listener, so
                // the listener passed to this call gets only onStart and onError, while progress
                // and success still go to the original one.
                isNew = true;
                downloadService = downloadInfo.getService();
            }

            info = downloadInfo;
        } else {
            isNew = true;
            info = new DownloadInfo();
            info.setUrl(url);
            info.setSavePath(savePath);
            info.setFileName(fileName);
            info.setListener(listener);
            // One client per URL is needed because the interceptor's updater is bound to this
            // single DownloadInfo.
            ProgressInterceptor interceptor = new ProgressInterceptor(new ProgressUpdater(info, listener));
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
            ExecutorService executor = Executors.newFixedThreadPool(1);

            // Retrofit requires a base URL, but the @Url argument of downloadRange replaces it
            // with the full url on each request.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .callbackExecutor(executor)
                    .build();

            downloadService = retrofit.create(DownloadService.class);
            info.setService(downloadService);
        }
        final long finalRange = range;
        final boolean finalIsNew = isNew;
        final DownloadInfo current = info;
        // The Range header asks for everything from the offset on: a new download sends
        // "bytes=0-", and a pause at 5000 bytes resumes with "bytes=5000-".
        downloadService.downloadRange("bytes=" + finalRange + "-", cookie, url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                }).doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) {
                        try {
                            // The file is written here on the IO thread, and reading the stream is
                            // what makes ProgressResponseBody fire progress and success callbacks.
                            boolean result = FileUtils2.writeFile(savePath, fileName, inputStream, finalIsNew);
                            // A false result while the entry is PAUSE is taken as the pause
                            // breaking the write and is reported to no one; any other false result
                            // becomes onError with an empty message.
                            if (!result) {
                                if (current.getState() != DownloadState.PAUSE) {
                                    if (listener != null) {
                                        listener.onError("");
                                        current.setState(DownloadState.ERROR);
                                    }
                                } else {
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            // Write exceptions are handled here and never reach the Observer's
                            // onError, so unless the subscription was disposed, onComplete still
                            // follows and removes the entry.
                            if (listener != null) {
                                listener.onError(e.getMessage());
                                current.setState(DownloadState.ERROR);
                            }
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InputStream>() {
                    @Override
                    public void onError(Throwable e) {
                        // Request failures such as connection errors or non-2xx replies end up
                        // here; the entry stays with ERROR, so the next download() restarts from
                        // byte 0 with the same service.
                        current.setState(DownloadState.ERROR);
                        if (listener != null) {
                            listener.onError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(InputStream inputStream) {

                    }

                    @Override
                    public void onComplete() {
                        // Removing the finished entry means getState() then returns DEFAULT and a
                        // later download() builds a fresh client.
                        downloadInfos.remove(current.getUrl());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe synchronously inside subscribe() on the calling
                        // thread, so the disposable is stored before download() returns.
                        if (listener != null) {
                            listener.onStart();
                        }
                        current.setDisposable(d);
                    }
                });

        // Storing the entry as DOWNLOADING is what lets a repeat call return early and lets
        // pause() and remove() find the disposable.
        info.setState(DownloadState.DOWNLOADING);
        downloadInfos.put(url, info);
    }

    /**
     * 获取该资源的下载状态
     * @param url   下载地址
     * @return  下载状态
     */
    public DownloadState getState(String url) {
        // An empty URL, an unknown URL and a finished, removed download all give DEFAULT.
        if (TextUtils.isEmpty(url)) {

            return DownloadState.DEFAULT;

        }
        if (downloadInfos.containsKey(url)) {
            DownloadInfo info = downloadInfos.get(url);
            if (info != null) {

                return info.getState();

            }

        }
        return DownloadState.DEFAULT;
    }

    /**
     * 停止所有任务
     */
    public void pauseAll() {

        if (downloadInfos == null) {

            return;

        }

        // Iterating the live map works here because pause() only changes state and never adds or
        // removes entries.
        for (Map.Entry<String, DownloadInfo> entry :downloadInfos.entrySet()) {

            pause(entry.getKey());

        }
    }

    /**
     * 取消所有下载
     * @param delete    如果是false 只是取消下载 如果是true 同时删除本地文件
     */
    public void removeAll(boolean delete) {

        if (downloadInfos == null) {

            return;

        }

        // 遍历副本，remove() 会修改原集合
        for (Map.Entry<String, DownloadInfo> entry : new HashMap<>(downloadInfos).entrySet()) {

            remove(entry.getKey(), delete);

        }
    }

    /**
     * 暂停下载.
     *
     * @param url 下载路径
     */
    public void pause(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only an entry with a live subscription is paused; finished, failed or already paused
        // entries get no onPause.
        if (downloadInfos.containsKey(url)) {
            DownloadInfo info = downloadInfos.get(url);
            Disposable subscribe = null;
            if (info != null) {
                subscribe = info.getDisposable();
            }
            if (subscribe != null && !subscribe.isDisposed()) {
                // PAUSE is set before the transfer is disposed: the write that the dispose breaks
                // checks it on the download's thread.
                info.setState(DownloadState.PAUSE);
                subscribe.dispose();
                final DownloadListener listener = info.getListener();

                // new Handler() binds to the calling thread's Looper, so pause() must run on a
                // Looper thread such as the main thread; onPause arrives one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPause();
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * 恢复下载.
     *
     * @param url 下载路径
     */
    public void resume(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (downloadInfos.containsKey(url)) {
            DownloadInfo info = downloadInfos.get(url);
            // Acts only on PAUSE entries, restarting them with their stored path, name and
            // listener.
            if (info != null && info.getState() == DownloadState.PAUSE) {
                download(url, info.getSavePath(), info.getFileName(), info.getListener());
            }
        }
    }


    /**
     * 停止单个下载任务
     *
     * @param url    下载地址
     * @param delete 如果是false 只是取消下载 如果是true 同时删除本地文件
     */
    public void remove(String url, boolean delete) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (downloadInfos.containsKey(url)) {
            DownloadInfo info = downloadInfos.get(url);
            Disposable subscribe = null;
            if (info != null) {
                subscribe = info.getDisposable();
            }
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
                final DownloadListener listener = info.getListener();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }, 1000);
            }

            // The entry is dropped even if its subscription was already disposed, so a paused
            // download can no longer resume and starts again from byte 0.
            downloadInfos.remove(url);
            if (delete && info != null) {

                // Rebuilt from the entry's own folder and name, not from any later call's
                // arguments.
                String savePath = info.getSavePath() + File.separator + info.getFileName();
                FileUtils2.deleteFile(savePath);

            }
        }
    }

    /**
     * 恢复下载
     *
     * @param url  下载地址
     * @param view 显示状态的文本
     */
    public void resumeWithView(String url, TextView view, DownloadListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (downloadInfos.containsKey(url)) {

            DownloadInfo info = downloadInfos.get(url);

            if (info != null && info.getState() == DownloadState.PAUSE) {

                download(url, info.getSavePath(), info.getFileName(), listener);

            }
        }
    }

    /**
     * 恢复下载
     *
     * @param url  下载地址
     * @param listener 完成后的 回调
     */
    public void resumeWithListener(String url, DownloadListener listener) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (downloadInfos.containsKey(url)) {

            DownloadInfo info = downloadInfos.get(url);

            if (info != null && info.getState() == DownloadState.PAUSE) {

                // The listener given here gets onStart and onError only; progress still goes to
                // the one bound when the entry was created.
                download(url, info.getSavePath(), info.getFileName(), listener);

            }
        }
    }
}
