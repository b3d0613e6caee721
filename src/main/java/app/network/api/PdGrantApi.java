/*
 * Retrofit interface for the v2 and v3 pdGrant lookups, which hit separate paths with the same
 * Authorization header and map to different result types.
 */
package app.network.api;

import com.solrino.module_main.bean.PdGrantResult;
import com.valrivel.lib_base.bean.PdGrantResultV3;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface PdGrantApi  {

    @GET("/gw/ucsapi/pd-grant/v2/pdGrant")
    @Headers({"Domain-Name: portal_url"})
    Observable<PdGrantResult> getPdGrant(@Header("Authorization") String token);

    @GET("/gw/ucsapi/pd-grant/v3/pdGrant")
    @Headers({"Domain-Name: portal_url"})
    Observable<PdGrantResultV3> getPdGrantV3(@Header("Authorization") String token);
}
