/*
 * Declares Retrofit GET calls for template resources under /apptemplate; every call returns an
 * RxJava Observable and sends the same three headers, including Domain-Name set to portal_url.
 */
package app.template2;

import okhttp3.ResponseBody;

import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplateAllPageIndexBean;
import com.valrivel.lib_component.bean.TemplateVersionsBean;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

//调用模版api的接口
public interface TemplateApi {
    /**
     * Version lookup for appCode; v goes into the query string, so appCode a1, jsonPath
     * versions.json and v 3 request /apptemplate/a1/versions.json?v=3.
     */
    @Headers({"Domain-Name: portal_url","Content-Type: application/json","Accept-Encoding: identity"})
    @GET("/apptemplate/{appCode}/{jsonPath}")
     @NotNull Observable<TemplateVersionsBean> getTemplateVersions(@Path("appCode") @NotNull String appCode, @Path("jsonPath") @NotNull String jsonPath, @Query("v") @NotNull String v );

    /**
     * The three area-scoped methods share one URL pattern and differ only in the type the response
     * is parsed into.
     */
    @Headers({"Domain-Name: portal_url","Content-Type: application/json","Accept-Encoding: identity"})
    @GET("/apptemplate/{appCode}/{areaName}/{jsonPath}")
    @NotNull Observable<TemplateAllDataBean> getTemplateData(@Path("appCode") @NotNull String appCode, @Path("areaName") @NotNull String areaName, @Path("jsonPath") @NotNull String jsonPath);

    /**
     * Returns the raw body for files that are not mapped to a bean; the caller must read and close
     * it.
     */
    @Headers({"Domain-Name: portal_url","Content-Type: application/json","Accept-Encoding: identity"})
    @GET("/apptemplate/{appCode}/{areaName}/{jsonPath}")
    @NotNull Observable<ResponseBody> getTemplateFile(@Path("appCode") @NotNull String appCode, @Path("areaName") @NotNull String areaName, @Path("jsonPath") @NotNull String jsonPath);

    @Headers({"Domain-Name: portal_url","Content-Type: application/json","Accept-Encoding: identity"})
    @GET("/apptemplate/{appCode}/{areaName}/{jsonPath}")
    @NotNull Observable<TemplateAllPageIndexBean> getPageIndex(@Path("appCode") @NotNull String appCode, @Path("areaName") @NotNull String areaName, @Path("jsonPath") @NotNull String jsonPath);
}
