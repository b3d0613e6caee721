package app.report;

import br.f0_2;

import gl.b0_2;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserCreditApi {
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    @POST("/ub/interface/user_credit_sys.jsp")
    b0_2<f0_2> getUserCredit(@Header("Authorization") String bearerToken, @Query("sys") String sys);
}
