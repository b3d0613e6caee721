package api;

import com.valrivel.lib_base.bean.BaseRequestBean;
import com.valrivel.lib_base.db.entity.InteractMessage;

import java.util.List;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's messages on the area portal (Domain-Name portal_url, set by ApiClient.setBaseUrl):
 * the list of the given types and the read report. Both send the user's Authorization header.
 */
public class ApiService extends SignRepository {

    public interface MessageApi {
        /**
         * types: comma-separated message types ("2,3,4," or "13"); limit: at most this many of the
         * newest messages of each type.
         */
        @GET("/gw/ucsapi/message/v1/messages")
        @Headers({"Domain-Name: portal_url"})
        Observable<BaseRequestBean<List<InteractMessage>>> getMessageList(@Header("Authorization") String authorization,
                                                                          @Query("types") String types,
                                                                          @Query("limit") int limit);

        /**
         * msgIds: comma-separated ids of the messages now read.
         */
        @FormUrlEncoded
        @POST("/gw/ucsapi/message/v1/messages/read")
        @Headers({"Domain-Name: portal_url"})
        Observable<BaseRequestBean> markMessagesRead(@Header("Authorization") String authorization,
                                                     @Field("msgIds") String msgIds);
    }

    public static volatile ApiService instance;
    public final MessageApi api;

    public ApiService() {
        api = NetworkManager.create(MessageApi.class);
    }

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }
        return instance;
    }

    public Observable<BaseRequestBean<List<InteractMessage>>> getMessageList(String types, int limit) {
        return api.getMessageList(getAuthorization(), types, limit);
    }

    public Observable<BaseRequestBean> markMessagesRead(String msgIds) {
        return api.markMessagesRead(getAuthorization(), msgIds);
    }
}
