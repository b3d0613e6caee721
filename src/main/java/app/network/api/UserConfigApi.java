package app.network.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.valrivel.lib_base.bean.ViewVersionBean;

import io.reactivex.Observable;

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
    Observable<ResponseBody> postUserConfig(@Header("Authorization") String token, @Body RequestBody body);


    /***
     * 效验版本信息
     * */
    @POST("/app/api/v1/user/version")
    @Headers({"Domain-Name: national_portal_url","Accept-Encoding: identity" })
    Observable<ViewVersionBean> checkVersion(@Header("Authorization") String token, @Body RequestBody body);
}
