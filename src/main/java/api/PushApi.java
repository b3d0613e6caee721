/*
 * Declares one authorized POST that unbinds push for a user name and returns the raw response
 * body.
 */
package api;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * <p/>
 * <p/>
 * 描述：推送相关接口
 */
public interface PushApi {
    /**
     * Retrofit URL-encodes userName into the path, so a slash in it becomes %2F rather than a new
     * segment.
     */
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    @POST("/gw/mcsapi/mcs/push/user/unbind/v1/{userName}")
    Observable<ResponseBody> unbindPush(
            @Header("Authorization") String token,
            @Path("userName") String userName
    );


}
