/*
 * Declares two login calls that post a caller-built map as query parameters and return a
 * NationalServiceBean, one on the account path and one on the weixin path for student_parent. Both
 * carry the Domain-Name header national_portal_url, which sets them apart from the portal_url
 * calls in AuthApi.
 */
package api;

import com.solrino.login.bean.NationalServiceBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DomainAuthApi {

    @POST("/gw/ucsapi/ucs_proxy/api/login/account/student_parent/domain")
    @Headers({
            "Domain-Name: national_portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<NationalServiceBean> loginStudentParentDomain(
            @QueryMap HashMap<String, String> params
    );

    // national_portal_url
    @POST("/gw/ucsapi/ucs_proxy/api/login/weixin/student_parent/domain")
    @Headers({
            "Domain-Name: national_portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    Observable<NationalServiceBean> loginWeixinStudentParentDomain(
            @QueryMap HashMap<String, String> params
    );

}
