/*
 * Retrofit interface for three GET calls, each sent with a different Domain-Name header, returning
 * recommended resources, a picture list and app info.
 */
package app.network.api;

import com.solrino.module_main.bean.AppInfo;
import com.solrino.module_main.bean.PicInfoList;
import com.solrino.module_main.bean.RecommentResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface ResourceApi  {

    @GET("/appnode/publicResInfo")
    @Headers({"Domain-Name: centeryf_url"})
    Observable<RecommentResult> getRecommendResult();

    @GET("/A01/A01043/A01043009/list.json")
    @Headers({"Domain-Name: cvfsvcomyf_url"})
    Observable<PicInfoList> getPicInfoList();

    /**
     * The query values are fixed in the path, so every call sends the same usertype, areacode and
     * grade.
     */
    @GET("/yx_app_cfg/data.php?usertype=2&areacode=1.1.1&grade=0001")
    @Headers({ "Domain-Name: yx_app_cfg_url"})
    Observable<AppInfo> getAppInfo();
}
