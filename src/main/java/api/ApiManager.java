/*
 * Builds one shared client for the center server's log token call on first use. Creating it also
 * maps national_portal_url to the center server URL from AppConfig, once; getLogFileToken then
 * sends the signed-in user's Authorization, read fresh on each call.
 */
package api;

import com.valrivel.lib_base.config.AppConfig;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * The token the log upload of the center server (servernass) takes; the answer is read raw:
 * {"data":{"token":"...","expire":days}}.
 */
public class ApiManager extends SignRepository {

    public interface LogFileApi {
        @GET("/servernass/v1/token")
        @Headers({"Domain-Name: national_portal_url"})
        Observable<ResponseBody> getLogFileToken(@Header("Authorization") String authorization);
    }

    public static volatile ApiManager instance;
    public final LogFileApi api;

    public ApiManager() {
        api = NetworkManager.create(LogFileApi.class);
        NetworkManager.setDomain("national_portal_url", AppConfig.getInstance().getConfig().getCenterServerUrl());
    }

    public static ApiManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check skip the lock once
        // the instance is built, and the second check stops two racing threads from each building
        // an instance.
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    public Observable<ResponseBody> getLogFileToken() {
        return api.getLogFileToken(getAuthorization());
    }
}
