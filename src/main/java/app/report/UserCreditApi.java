/*
 * Retrofit declaration for a POST that fetches user credit data, sending a bearer authorization
 * header and a sys query value.
 */
package app.report;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserCreditApi {
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    @POST("/ub/interface/user_credit_sys.jsp")
    Observable<ResponseBody> getUserCredit(@Header("Authorization") String bearerToken, @Query("sys") String sys);
}
