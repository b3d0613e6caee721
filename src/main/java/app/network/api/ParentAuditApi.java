/*
 * Retrofit interface for the parent audit flow: a POST sends an audit reminder and a GET reads the
 * parent's audit data, both wrapped in BaseRequestBean and authorized by a caller-supplied header.
 */
package app.network.api;

import com.solrino.module_main.bean.AuditDataBean;
import com.valrivel.lib_base.bean.BaseRequestBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ParentAuditApi {
    /**
     * Uses the same reminder path as TeacherAuditApi.sendAuditRemind.
     */
    @POST("/gw/ucsapi/sch/util_audit/remind")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/x-www-form-urlencoded"})
    Observable<BaseRequestBean<String>> sendAuditRemind(@Header("Authorization") String authorization);

    @GET("/gw/ucsapi/sch/student/parent/audit")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<BaseRequestBean<AuditDataBean>> getParentAudit(@Header("Authorization") String authorization);
}
