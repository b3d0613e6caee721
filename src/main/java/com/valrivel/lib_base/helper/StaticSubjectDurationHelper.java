/*
 * Measures how long a page whose URL holds an h5_release_1 path segment stays open, keeps each
 * interval as a StaticSubjectProduct row in a local table, and uploads stored rows in the
 * background. With isTracking true an interval runs from ON_CREATE to ON_DESTROY, otherwise from
 * ON_RESUME to ON_PAUSE; updateUrl closes the open interval and starts one for the new page.
 * recordDuration inserts a row on a new thread, then starts the shared UploadTask unless one is
 * pending; that task sends each row on its own thread, waits for all answers, and clears
 * uploadTask. This class touches uploadTask only under the class lock.
 */
package com.valrivel.lib_base.helper;

import util.AppHolder;

import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import okhttp3.ResponseBody;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.Domain;

import observer.ResponseObserver;

import cache.CacheManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ServiceAreaHelper;

import app.common.UserInfoUtils;

import app.log.Logger;

import display.DisplayUtils;

import app.api.ApiClient;

import app.db.StaticSubjectProductDao;

import com.valrivel.lib_base.db.entity.StaticSubjectProduct;

public class StaticSubjectDurationHelper implements LifecycleObserver {

    /**
     * The marker is matched twice: url.contains gates tracking, and an exact path segment equal to
     * it locates subjectId in initFromUrl.
     */
    public static final String h5ReleaseMarker = "h5_release_1";

    /**
     * Shared by all instances. It is non-null from the moment a batch is created until its
     * onPostExecute, and it is checked under the class lock so a second batch is not started
     * meanwhile.
     */
    public static UploadTask uploadTask;
    public String url;
    /**
     * Chooses the interval mode: true measures from ON_CREATE to ON_DESTROY, false measures from
     * ON_RESUME to ON_PAUSE.
     */
    public boolean isTracking;
    /**
     * Zero means no open interval. onPause and onDestroy record only when it is above zero, and
     * they reset it to zero afterwards.
     */
    public long startMillis;
    public long stopMillis;

    /**
     * Assigned only when a segment follows the marker; otherwise it keeps its earlier value, which
     * is null on a new helper.
     */
    public String subjectId; // ← 解析 h5_release_1 后面的路径段



    /**
     * Leaves isTracking false, so this helper measures from resume to pause. No interval opens
     * until a lifecycle callback or updateUrl runs.
     */
    public StaticSubjectDurationHelper(String url) {
        this.url = url;
        initFromUrl(false);
    }

    public StaticSubjectDurationHelper(String url, boolean isTracking) {
        this.url = url;
        this.isTracking = isTracking;
        initFromUrl(false);
    }

    public void updateUrl(String newUrl, boolean isTrackingH5) {
        // The interval of the page being left is closed before the new URL is taken.
        if (isTracking) {
            onDestroy();
        } else {
            onPause();
        }
        // The mode is set only after closing, because onDestroy and onPause decide by the old
        // mode. This also overwrites onDestroy's reset of isTracking.
        this.isTracking = isTrackingH5;
        this.url = newUrl;
        // With true, the new interval opens at once instead of waiting for the next lifecycle
        // event.
        initFromUrl(true /* 是否刷新Lifecycle状态 */);
    }

    private void initFromUrl(boolean isFreshState) {
        if (url != null && url.contains(h5ReleaseMarker)) {
            Logger.info("StaticSubjectDurationHelper：" + url);
            // Example: a/h5_release_1/math/index.html splits into a, h5_release_1, math and
            // index.html, so subjectId becomes math. A URL that holds the marker only inside a
            // longer segment leaves subjectId unchanged.
            String[] parts = url.split("/");
            for (int i = 0; i < parts.length; i++) {
                if (TextUtils.equals(h5ReleaseMarker, parts[i]) && i + 1 < parts.length) {
                    subjectId = parts[i + 1];
                    break;
                }
            }
        }
        if (isFreshState) {
            // Calls the opener for the current mode. Each opener checks the mode itself, so the
            // other one would do nothing.
            if (isTracking){
                this.onCreate();
            }else {
                onResume();
            }

        }
    }

    public static class UploadTask extends AsyncTask<Void, Integer, String> {
        public int rowNum;

        public UploadTask(int rowNum) {
            this.rowNum = rowNum;
        }

        @Override
        public String doInBackground(Void... voids) {
            uploadPendingRecords(rowNum);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Cleared under the same lock used by startUploadTask and recordDuration, so the next
            // recorded interval can start a fresh batch.
            synchronized (StaticSubjectDurationHelper.class) {
                uploadTask = null;
            }
        }
    }

    public static void uploadPendingRecords(int rowNum) {
        uploadStoredRecords(rowNum);
    }

    /**
     * Returns a new map on each call, so every upload thread adds its own record fields without
     * sharing a map.
     */
    public static Map getBaseParams() {
        return buildDeviceInfo();
    }

    public static void uploadStoredRecords(int rowNum) {
        StaticSubjectProductDao mStaticSubjectProductDao = CacheManager.getInstance().getStaticSubjectProductDao();

        int sum = mStaticSubjectProductDao.countStaticSubjectProducts();
        Logger.debug("StaticSubjectDurationHelper:rowNum::" + sum);

        // Both callers pass 1, so any non-empty table is sent. With no rows, 0 >= 1 fails and
        // nothing happens.
        if (sum >= rowNum) {
            List<StaticSubjectProduct> refreshList = mStaticSubjectProductDao.getAllStaticSubjectProducts();
            int i = 0;
            List<Thread> uploads = new ArrayList<>();
            // Starts one thread per stored row at once; a null list counts as empty.
            while (refreshList != null && i < refreshList.size()) {
                uploads.add(uploadRecord(refreshList.get(i)));
                i++;
            }
            // The batch ends once every record has its answer, so the next batch does not send
            // the rows still in flight again.
            for (Thread upload : uploads) {
                try {
                    upload.join();
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the loop goes on to join the remaining
                    // threads.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A static synchronized method locks the class object, the same lock taken in recordDuration
     * and onPostExecute.
     */
    public static synchronized void startUploadTask() {
        if (uploadTask == null) {
            uploadTask = new UploadTask(1);
            uploadTask.execute();
        }
    }

    /**
     * Each record is sent on its own thread. The row is deleted only after the server answers with
     * success; on failure, or with no access token, it stays for the next batch. The returned
     * thread ends when the answer is in.
     */
    public static Thread uploadRecord(StaticSubjectProduct staticSubjectProduct) {
        Thread upload = new Thread() {
            @Override
            public void run() {
                super.run();
                // Puts the base device fields first, then this row's event, platform, start time,
                // duration and subject code.
                Map map = getBaseParams();
                map.put("event_id", staticSubjectProduct.getEventId());
                map.put("plat_id", staticSubjectProduct.getPlatId());
                map.put("start_time", staticSubjectProduct.getStartTime());
                map.put("play_duration", staticSubjectProduct.getPlayDuration());
                map.put("code", staticSubjectProduct.getCode());

                try {
                    String accessToken = UserInfoUtils.getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        // blockingSubscribe holds this thread until the call finishes, which is
                        // what lets join in uploadStoredRecords wait for the answer.
                        ApiClient.getInstance().uploadDuration(accessToken, map)
                                .blockingSubscribe(new ResponseObserver<ResponseBody>() {
                                    @Override
                                    public void onFailure(ResponseThrowable throwable) {
                                        Logger.info("StaticSubjectDurationHelper::上传: error: " + throwable.getMessage());
                                    }

                                    @Override
                                    public void onSuccess(ResponseBody result) {
                                        try {
                                            if (result != null) {
                                                // Reading the body consumes it. If reading throws,
                                                // the catch below skips the delete and the row
                                                // stays.
                                                Logger.info("StaticSubjectDurationHelper:" + result.string());
                                            } else {
                                                Logger.info("StaticSubjectDurationHelper:is null");
                                            }

                                            StaticSubjectProductDao mStaticSubjectProductDao = CacheManager.getInstance().getStaticSubjectProductDao();
                                            List<StaticSubjectProduct> refreshList = mStaticSubjectProductDao.getAllStaticSubjectProducts();
                                            // An already empty table means there is nothing to
                                            // delete.
                                            if (refreshList == null || refreshList.size() == 0) {
                                                return;
                                            }
                                            mStaticSubjectProductDao.deleteStaticSubjectProducts(staticSubjectProduct);
                                            Logger.debug("StaticSubjectDurationHelper:rowNum:上传后:" + mStaticSubjectProductDao.countStaticSubjectProducts());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);

                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        upload.start();
        return upload;
    }

    public static Map<String, Object> buildDeviceInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("client_type", "mobile");
        param.put("data_type", "subject_app_time");
        param.put("type", 102);

        String brand = Build.BRAND;
        String model = Build.MODEL;
        String systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        String widthPixels = String.valueOf(DisplayUtils.getScreenWidth(AppHolder.getApp()));
        String heightPixels = String.valueOf(DisplayUtils.getScreenHeight(AppHolder.getApp()));
        // Width and height are joined with an asterisk; for example, 1080 and 2340 give 1080*2340.
        String resolution = widthPixels + "*" + heightPixels;

        param.put("brand", brand);
        param.put("model", model);
        param.put("operating_system", "android");
        param.put("system_version", systemVersion);
        param.put("resolution", resolution);

        return param;
    }

    /** 记录使用时长以及数据上报到服务 */
    public void recordDuration(long startMillis, String subjectKey, long durationSeconds) {
        try {
            Logger.debug("StaticSubjectDurationHelper:startTime::" + startMillis);
            final StaticSubjectProduct record = new StaticSubjectProduct();
            record.setEventId("app_xkcp_statistical_duration");
            record.setStartTime(startMillis);
            record.setCode(subjectKey);
            // plat_id is the host part of the service area's portal URL. With no domain, it stays
            // unset on the row.
            Domain domain = ServiceAreaHelper.getServiceAreaDomain();
            if (domain != null) {
                // A malformed portal URL throws here, and the outer catch then drops this interval
                // without storing it.
                record.setPlatId(new URL(domain.getPortal_url()).getHost());
            }
            record.setPlayDuration(durationSeconds);

            // The insert runs off the calling thread, which for lifecycle callbacks is the main
            // thread.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    StaticSubjectProductDao mStaticSubjectProductDao = CacheManager.getInstance().getStaticSubjectProductDao();
                    mStaticSubjectProductDao.insertStaticSubjectProducts(record);

                    // A batch reads the table once at its start, so a row inserted while a batch
                    // is pending is not in it. With uploadTask still set, that row waits for a
                    // later recorded interval or for startUploadTask.
                    synchronized (StaticSubjectDurationHelper.class) {
                        if (uploadTask == null) {
                            uploadTask = new UploadTask(1);
                            uploadTask.execute();
                        }
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Opens an interval only in the create/destroy mode, and only for a marked URL with a
        // parsed subjectId.
        if (isTracking && url != null && url.contains(h5ReleaseMarker) && !TextUtils.isEmpty(subjectId)) {
            startMillis = System.currentTimeMillis();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Mirrors onCreate for the resume/pause mode. A resume after a pause restarts the clock,
        // so time in the background is not counted.
        if (!isTracking && url != null && url.contains(h5ReleaseMarker) && !TextUtils.isEmpty(subjectId)) {
            startMillis = System.currentTimeMillis();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (!isTracking && startMillis > 0) {
            stopMillis = System.currentTimeMillis();
            // Counts whole seconds, rounded down: a start of 10,000 ms and a stop of 12,500 ms
            // give 2. Under one second gives 0 and nothing is recorded, though the interval is
            // still closed.
            long duration = (stopMillis - startMillis) / 1000;
            if (duration > 0) {
                recordDuration(startMillis, subjectId, duration);
            }
            // Reset so that a second pause without a resume records nothing.
            startMillis = 0;
            stopMillis = 0;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (isTracking && startMillis > 0) {
            stopMillis = System.currentTimeMillis();
            long duration = (stopMillis - startMillis) / 1000;
            if (duration > 0) {
                recordDuration(startMillis, subjectId, duration);
            }
            startMillis = 0;
            stopMillis = 0;
            // After closing, the helper stays in resume/pause mode until updateUrl sets the mode
            // again.
            isTracking = false;
        }
    }
}
