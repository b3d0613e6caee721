/*
 * Declares authorized Retrofit calls on the portal_url host: sign status, signing in, the credit
 * list, clock task commits and evaluation score totals. Each takes the session token as the
 * Authorization header and returns an RxJava Observable; only commitTask sends a JSON body.
 */
package api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.solrino.login.bean.QualityCreditsBean;
import com.solrino.login.bean.UberInfo;
import com.valrivel.lib_base.bean.CoinResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * <p/>
 * <p/>
 * 描述：用户相关接口
 */
public interface UserApi {

    @GET("/ub/interface/is_sign.jsp")
    @Headers("Domain-Name: portal_url")
    Observable<CoinResult> getSignStatus(
            @Header("Authorization") String token
    );

    @GET("/ub/interface/user_sign.jsp")
    @Headers("Domain-Name: portal_url")
    Observable<CoinResult> signIn(
            @Header("Authorization") String token
    );

    /**
     * A POST with no body whose response is parsed straight into a list rather than a wrapper
     * bean.
     */
    @POST("/ub/interface/credit.jsp")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<List<UberInfo>> getCredits(
            @Header("Authorization") String token
    );

    // rms
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    @POST("/gw/rescenterapi/nrms/rms/v1/clocktask/commit_task")
    Observable<ResponseBody> commitTask(
            @Header("Authorization") String token,
            @Body RequestBody body
    );

    /**
     * username and type fill the two path segments and are URL-encoded, so neither can add extra
     * path levels.
     */
    @GET("/gw/sbocapi/sboc_stu_eval/v1/eval/student/score/total/{username}/{type}")
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    Observable<QualityCreditsBean> getCreditScore(
            @Header("Authorization") String token,
            @Path("username") String username,
            @Path("type") String type
    );
}
