/*
 * Declares the Retrofit calls that query the app's published version and fetch the app file record
 * for an id. Each returns an RxJava Observable and carries the Domain-Name header
 * national_portal_url, not the portal_url that most other interfaces here use.
 */
package api;

import com.solrino.login.bean.ApkUrlBean;
import com.valrivel.lib_base.bean.VersionInfoDetail;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppVersionApi {
    /**
     * All four arguments become query parameters, and Retrofit leaves out any argument that is
     * null.
     */
    @Headers({
            "Domain-Name: national_portal_url",
            "Content-Type: application/json"
    })
    @GET("/gw/appmn/appVersion/queryAppVersion")
    Observable<VersionInfoDetail> queryAppVersion(@Query("code") String code,
                                            @Query("type") String type,
                                            @Query("platCode") String platCode,
                                            @Query("areaCode") String areaCode);

    @Headers({
            "Domain-Name: national_portal_url",
            "Content-Type: application/json"
    })
    @GET("/gw/appmn/appVersion/getAppFile")
    Observable<ApkUrlBean> getApkUrl(@Query("id") String id);
}
