package app.network.api;

import http.RequestBody;
import http.ResponseBody;

import com.valrivel.lib_base.bean.ViewVersionBean;

import async.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 用户配置Api
 */
public interface UserConfigApi  {

    /***
     * 修改用户配置效验接口
     * */
    @POST("/app/api/v1/user/config")
    @Headers({   "Domain-Name: national_portal_url","Accept-Encoding: identity" })
    Call<ResponseBody> postUserConfig(@Header("Authorization") String token, @Body RequestBody body);


    /***
     * 效验版本信息
     * */
    @POST("/app/api/v1/user/version")
    @Headers({"Domain-Name: national_portal_url","Accept-Encoding: identity" })
    Call<ViewVersionBean> checkVersion(@Header("Authorization") String token, @Body RequestBody body);
}
