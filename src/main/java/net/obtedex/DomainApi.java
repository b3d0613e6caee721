/*
 * Retrofit interface whose three GET calls return RxJava Observables of a domain bean or area
 * data.
 */
package net.obtedex;

import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.SelectArea;
import com.valrivel.lib_base.bean.SelectAreaDomainBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DomainApi {
    //通过area自动获取Domain
    @Headers({"Domain-Name: national_portal_url", "Accept-Encoding: identity"})
    @GET("/gw/ucsapi/ucs_proxy/api/areaId/domain")
    Observable<SelectAreaDomainBean> getDomainByArea(@Query("areaId") String areaId);

    //获取指定地区的下级地区
    @Headers({"Domain-Name: national_portal_url", "Accept-Encoding: identity"})
    @GET("/gw/ucsapi/sso/api/v1/areas/children/{fid}")
    Observable<SelectArea> getChildAreas(@Path("fid") String fid);

    //根据url获取domain
    @Headers("Accept-Encoding: identity")
    @GET
    Observable<Domain> getDomain(@Url String url);
}
