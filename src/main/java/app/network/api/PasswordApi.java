/*
 * Retrofit interface with one GET that checks the password state tied to the given Authorization
 * token and maps the reply to CheckPasswordResult.
 */
package app.network.api;

import com.solrino.module_main.bean.CheckPasswordResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface PasswordApi  {

    @GET("/gw/ucsapi/sso/api/token/password/check")
    @Headers({"Domain-Name: portal_url"})
    Observable<CheckPasswordResult> checkPassword(@Header("Authorization") String token);
}
