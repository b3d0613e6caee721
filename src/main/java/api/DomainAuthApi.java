package api;

import com.solrino.login.bean.NationalServiceBean;

import gl.b0_2;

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
    b0_2<NationalServiceBean> loginStudentParentDomain(
            @QueryMap HashMap<String, String> params
    );

    // national_portal_url
    @POST("/gw/ucsapi/ucs_proxy/api/login/weixin/student_parent/domain")
    @Headers({
            "Domain-Name: national_portal_url",
            "Content-Type: application/x-www-form-urlencoded"
    })
    b0_2<NationalServiceBean> loginWeixinStudentParentDomain(
            @QueryMap HashMap<String, String> params
    );

}
