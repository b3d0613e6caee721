package api;

import com.renlavik.module_call.bean.CallRecordsBean;
import com.renlavik.module_call.bean.RTCParamsBean;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The area portal's calls of the video-call module, made as the signed-in user: the RTC
 * parameters, the call minutes left and the call records. The code also named it uk.CallApi.
 */
public class CallApi extends SignRepository {
    private static volatile CallApi instance;
    private final Service service = NetworkManager.create(Service.class);

    public static CallApi getInstance() {
        if (instance == null) {
            synchronized (CallApi.class) {
                if (instance == null) {
                    instance = new CallApi();
                }
            }
        }
        return instance;
    }

    interface Service {
        @GET("/board/live/rtc/params")
        @Headers("Domain-Name: portal_url")
        Observable<RTCParamsBean> rtcParams(@Header("Authorization") String token, @Query("key") String key,
                                            @Query("type") String type);

        @GET("/board/live/call/records")
        @Headers("Domain-Name: portal_url")
        Observable<CallRecordsBean> records(@Header("Authorization") String token, @Query("user_id") String userId,
                                            @Query("offset") int offset, @Query("limit") int limit);

        @GET("/board/live/duration/school")
        @Headers("Domain-Name: portal_url")
        Observable<ResponseBody> schoolDuration(@Header("Authorization") String token, @Query("school_id") String schoolId);

        @GET("/board/live/duration")
        @Headers("Domain-Name: portal_url")
        Observable<ResponseBody> duration(@Header("Authorization") String token, @Query("id") String id);
    }

    /** RTC parameters (sdk app id, key, user sig) for the key and type given. */
    public Observable<RTCParamsBean> getRtcParams(String key, String type) {
        return service.rtcParams(getAuthorization(), key, type);
    }

    public Observable<CallRecordsBean> getCallRecords(String userId, int offset, int limit) {
        return service.records(getAuthorization(), userId, offset, limit);
    }

    /** {"data": minutes left, or "-" when the minutes are kept per id (getDuration)}. */
    public Observable<ResponseBody> getDurationResult(String schoolId) {
        return service.schoolDuration(getAuthorization(), schoolId);
    }

    /** {"data": {residue_duration, delay_residue_duration}}. */
    public Observable<ResponseBody> getDuration(String id) {
        return service.duration(getAuthorization(), id);
    }
}
