package app.api;

import com.valrivel.lib_base.bean.StaticDurationRequest;
import com.valrivel.lib_base.config.AppConfig;

import app.network3.NetworkManager;
import app.session.BaseResponse;
import app.stats.EventStats;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Statistics uploads to the center server: the signed app-duration records (Domain-Name
 * national_portal_url, the center server) and the event batch (to the host EventStats was
 * initialised with). Both send the user's access token as "Bearer <token>".
 */
public class ApiClient {
    public static final String EVENTS_PATH = "/statistics/v1/events";

    public interface StatsApi {
        @POST("/statistics/v1/app/duration")
        @Headers({"Domain-Name: national_portal_url", "Content-Type: application/json"})
        Observable<BaseResponse> uploadDuration(@Header("Authorization") String authorization, @Body StaticDurationRequest request);

        @POST("/statistics/v1/subject/duration")
        @Headers({"Domain-Name: national_portal_url", "Content-Type: application/json"})
        Observable<ResponseBody> uploadSubjectDuration(@Header("Authorization") String authorization, @Body java.util.Map<String, Object> record);

        @POST
        Observable<ResponseBody> uploadStaticEvents(@Url String url, @Header("Authorization") String authorization, @Body RequestBody events);
    }

    public static volatile ApiClient instance;
    public final StatsApi api;

    public ApiClient() {
        api = NetworkManager.create(StatsApi.class);
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse> uploadDuration(String token, StaticDurationRequest request) {
        return api.uploadDuration("Bearer " + token, request);
    }

    /**
     * One H5 subject timing record with the device fields (StaticSubjectDurationHelper).
     */
    public Observable<ResponseBody> uploadDuration(String token, java.util.Map<String, Object> record) {
        return api.uploadSubjectDuration("Bearer " + token, record);
    }

    /**
     * json is the device info with its "events" array, as EventStats builds it.
     */
    public Observable<ResponseBody> uploadStaticEvents(String token, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return api.uploadStaticEvents(EventStats.host + EVENTS_PATH, "Bearer " + token, body);
    }
}
