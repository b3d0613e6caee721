/*
 * Retrofit interface that binds a user for push messages by posting a caller-built JSON body with
 * an Authorization header; the raw ResponseBody is returned unparsed.
 */
package app.network.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PushBindApi {
    @POST("/gw/mcsapi/mcs/push/user/bind/v1")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<ResponseBody> bindPushUser(@Header("Authorization") String authorization, @Body RequestBody body);
}
