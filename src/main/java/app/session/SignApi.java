package app.session;

import http.RequestBody;

import com.valrivel.lib_base.bean.UploadSignBean;

import async.Call;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both calls post JSON and pass the Authorization value unchanged; upload and download share one
 * result type.
 */
public interface SignApi {
    /*
     * 上传签名
     * */
    @POST("/gw/tqmsapi/sign/upload")
    @Headers({"Domain-Name: portal_url", "Content-type:application/json;charset=UTF-8"})
    Call<UploadSignBean> uploadSign(@Header("Authorization") String token, @Body RequestBody body);

    /*
     * 下载签名
     * */
    @POST("/gw/tqmsapi/sign/download")
    @Headers({"Domain-Name: portal_url", "Content-type:application/json;charset=UTF-8"})
    Call<UploadSignBean> downloadSign(@Header("Authorization") String token, @Body RequestBody body);
}
