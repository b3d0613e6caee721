package app.bind.service;

import com.solrino.module_me.bean.BindStatusBean;
import com.valrivel.lib_base.bean.BaseRequestBean;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Account binding calls on the area portal (Domain-Name portal_url); each sends the caller's
 * Authorization header. bindAccount sends the WeChat account AES-encrypted.
 */
public interface BindService {
    /**
     * The user's product info, read raw by the caller.
     */
    @GET("/gw/ucsapi/pbs/user/prod/info")
    @Headers({"Domain-Name: portal_url"})
    Observable<ResponseBody> fetchBindInfo(@Header("Authorization") String authorization);

    @POST("/gw/ucsapi/sso/api/v1/weixin/unbind")
    @Headers({"Domain-Name: portal_url"})
    Observable<BaseRequestBean> requestUnbind(@Header("Authorization") String authorization);

    @GET("/gw/ucsapi/sso/api/v1/weixin/bind/state")
    @Headers({"Domain-Name: portal_url"})
    Observable<BindStatusBean> getBindStatus(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("/gw/ucsapi/sso/api/v1/weixin/bind")
    @Headers({"Domain-Name: portal_url"})
    Observable<BaseRequestBean> bindAccount(@Header("Authorization") String authorization, @Field("account") String encryptedAccount);
}
