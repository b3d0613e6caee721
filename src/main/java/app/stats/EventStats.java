/*
 * Records analytics events in a local StaticEventDao table and uploads them in batches together
 * with device information. recordEvent writes one event on a new thread, then asks flushAsync to
 * run uploadEvents on the single-thread executor that init creates. init must run first, because
 * without the executor flushAsync drops the request. uploadEvents sends a batch when the stored
 * count reaches the threshold or the event is listed in eventIds. The volatile uploading flag
 * makes it skip while a batch is in flight. Stored rows are deleted after any successful response.
 */
package app.stats;

import android.content.Context;
import android.os.Build;

import okhttp3.ResponseBody;

import com.valrivel.common.network.error.ResponseThrowable;
import com.valrivel.lib_base.bean.CacheUserInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.ApiClient;
import cache.CacheManager;
import app.common.UserInfoUtils;
import app.db.StaticEventDao;
import display.DisplayUtils;
import com.valrivel.lib_base.db.entity.StaticEvent;
import app.log.Logger;
import observer.ResponseObserver;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventStats {

    /**
     * Event ids that force an upload no matter how many rows are stored, through isKnownEvent in
     * recordEvent.
     */
    public static String[] eventIds = {"e_login_first", "e_send_notify", "e_open_notify"};

    /**
     * Created by init and null until then; one thread runs every flush in order, so the uploading
     * check in uploadEvents is not raced by other flushes.
     */
    public static ExecutorService executor;

    /**
     * Screen size as width*height, for example 1080*2340, sent as "ps" in every upload.
     */
    public static String platformInfo;
    public static String category;
    public static String host ;
    public static String appId ;

    /**
     * Set when a batch is taken and cleared by the upload observer on success, failure or error.
     * It is volatile because the Rx io thread writes it and the executor thread reads it.
     */
    private static volatile boolean uploading;

    public static boolean isKnownEvent(String action) {
        return containsEvent(action);
    }

    public static void submitEvents(int uploadRowNum, boolean isKnownLogin) {
        flushAsync(uploadRowNum, isKnownLogin);
    }

    public static void flushEvents(int uploadRowNum, boolean isKnownLogin) {
        uploadEvents(uploadRowNum, isKnownLogin);
    }

    /**
     * Uses a threshold of 1, so a single stored row is enough to start an upload.
     */
    public static void checkEventLog() {
        Logger.error("checkEventLog::" + true);
            //强制上传
            submitEvents(1, false);
    }

    /**
     * Example: with threshold 5 and 3 stored rows nothing is sent unless isKnownLogin is true.
     * With 0 rows and isKnownLogin true, a batch is still fetched and posted, even if it is empty.
     */
    public static void uploadEvents(int uploadRowNum, boolean isKnownLogin) {
        StaticEventDao staticEventDao = CacheManager.getInstance().getStaticEventDao();
        int rowNum = staticEventDao.countStaticEvents();
        Logger.info("StaticEventHelper:rowNum::" + rowNum);
        if ((rowNum >= uploadRowNum || isKnownLogin) && !uploading) {
            List<StaticEvent> staticEvents = staticEventDao.getStaticEventBatch();
            // Set before postEvents, which returns as soon as it subscribes; only the observer
            // clears it.
            uploading = true;
            postEvents(staticEvents);
        }
    }
    public static void flushAsync(final int uploadRowNum, final boolean isKnownLogin) {
        // The executor is read under the class lock; when it is null, the request is dropped
        // without logging.
        synchronized (EventStats.class) {
            if (executor != null) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        flushEvents(uploadRowNum, isKnownLogin);
                    }
                });
            }
        }
    }

    /**
     * Built fresh for each upload. Static fields not yet set by init are passed as null, and
     * org.json's put removes the key for a null value.
     */
    public static JSONObject buildDeviceInfo() {
        JSONObject devInfo = new JSONObject();
        try {
            devInfo.put("db", Build.BRAND);
            devInfo.put("dm", Build.MODEL);
            devInfo.put("os", Build.VERSION.RELEASE);
            devInfo.put("sv", String.valueOf(Build.VERSION.SDK_INT));
            devInfo.put("ps", platformInfo);
            devInfo.put("host", host);
            devInfo.put("ct", category);
            devInfo.put("aid", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return devInfo;
    }

    /**
     * An event that throws while serializing is left out of the array, but the caller's list is
     * unchanged, so deletion later still covers it.
     */
    public static JSONArray buildEventsJson(List<StaticEvent> events) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < events.size(); i++) {
            StaticEvent staticEvent = events.get(i);
            JSONObject eventObj = new JSONObject();
            try {
                eventObj.put("uid", staticEvent.getUserName());
                eventObj.put("eid", staticEvent.getEventId());
                eventObj.put("time", staticEvent.getTime());
                eventObj.put("ex", staticEvent.getEx());
                jsonArray.put(eventObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray;
    }

    /**
     * Linear search; returns false for null or for any id not listed in eventIds.
     */
    public static boolean containsEvent(String eventId) {
        return Arrays.asList(eventIds).contains(eventId);
    }

    public static void init(Context context,String host,String appId){
        platformInfo = String.valueOf(DisplayUtils.getScreenWidth(context)) +
                "*" + String.valueOf(DisplayUtils.getScreenHeight(context));
        EventStats.host = host;
        EventStats.category = "app";
        EventStats.appId = appId;
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * The timestamp uses the device's local time in yyyy-MM-dd HH:mm:ss form. Missing user info or
     * ex becomes an empty string. Each call starts its own thread to insert the event and flush.
     * The flush uses threshold 5, or forces an upload when eventId is listed in eventIds.
     */
    public static void recordEvent(String eventId,String ex) {
        final StaticEvent staticEvent = new StaticEvent();
        CacheUserInfo userInfo = UserInfoUtils.getCacheUserInfo();
        staticEvent.setEventId(eventId);
        staticEvent.setUserName(userInfo == null?"":userInfo.getUserName());
        staticEvent.setEx(ex ==null?"":ex);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateStr = simpleDateFormat.format(System.currentTimeMillis());
        staticEvent.setTime(dateStr);
        final StaticEventDao staticEventDao = CacheManager.getInstance().getStaticEventDao();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (staticEventDao != null) {
                    staticEventDao.insertStaticEvents(staticEvent);
                }
                submitEvents(5, isKnownEvent(eventId));
            }
        });
        thread.start();
    }


    /**
     * Sends the device info plus an "events" array as one JSON string with the stored access
     * token. It subscribes on the io scheduler, so it returns before the response arrives. Every
     * outcome path resets uploading, including an exception while building the request.
     */
    public static void postEvents(final List<StaticEvent> staticEvents) {
        try {
                JSONObject devInfo = buildDeviceInfo();
                try {
                    devInfo.put("events", buildEventsJson(staticEvents));
                    Logger.info("StaticEventHelper:upload json:" + devInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ApiClient.getInstance().uploadStaticEvents(UserInfoUtils.getAccessToken(), devInfo.toString())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new ResponseObserver<ResponseBody>() {
                            @Override
                            public void onFailure(ResponseThrowable e) {
                                Logger.error("StaticEventHelper error: " + e.getMessage());
                                uploading = false;
                            }

                            @Override
                            public void onSuccess(ResponseBody responseBody) {
                                try {
                                    if (responseBody != null) {
                                        // string() reads and consumes the body; its content is not
                                        // checked, so any successful response leads to deleting
                                        // the batch.
                                        Logger.error("StaticEventHelper:" + responseBody.string());
                                    } else {
                                        Logger.error("StaticEventHelper:is null");
                                    }
                                    StaticEventDao staticEventDao =
                                            CacheManager.getInstance().getStaticEventDao();
                                    staticEventDao.deleteStaticEventList(staticEvents);
                                    Logger.info("StaticEventHelper:rowNum:上传后:" + staticEventDao.countStaticEvents());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                uploading = false;
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Cleared here as well, so an error ending does not leave later
                                // uploads blocked.
                                uploading = false;
                            }
                        });
        }catch (Exception e){
            e.printStackTrace();
            uploading = false;
        }
    }

}
