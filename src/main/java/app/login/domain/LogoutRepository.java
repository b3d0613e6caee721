package app.login.domain;


import com.google.gson.JsonObject;

import app.common.DeviceIdHelper;
import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import util.SpUtils;

/**
 * The logout request of a user: the area portal drops the push registration id of this device
 * (SP "push_reg_id"), so that the user's messages stop reaching it.
 */
public class LogoutRepository extends SignRepository {

    public interface LogoutApi {
        @POST("/gw/mcsapi/mcs/push/regid/clear/v1")
        @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
        Observable<ResponseBody> clearRegId(@Header("Authorization") String token, @Body RequestBody body);
    }

    public static volatile LogoutRepository instance;

    public LogoutApi logoutApi = NetworkManager.create(LogoutApi.class);

    public static LogoutRepository getInstance() {
        if (instance == null) {
            synchronized (LogoutRepository.class) {
                if (instance == null) {
                    instance = new LogoutRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Built with the login and registration id of the moment, so it still carries them when the
     * caller clears the login before it is sent.
     */
    public Observable<ResponseBody> createLogoutRequest() {
        String regId = SpUtils.getString("push_reg_id", "");
        JsonObject body = new JsonObject();
        body.addProperty("regId", regId);
        body.addProperty("deviceId", DeviceIdHelper.getInstance().getDeviceId());
        return logoutApi.clearRegId(getAuthorization(), RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), body.toString()));
    }
}
