/*
 * Retrofit interface for uploading and downloading a signature. Both calls POST a caller-built
 * JSON body with an Authorization header and the Domain-Name header portal_url, and map the reply
 * to UploadSignBean.
 */
package app.session;

import okhttp3.RequestBody;

import com.valrivel.lib_base.bean.UploadSignBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SignApi {
    /*
     * 上传签名
     * */
    @POST("/gw/tqmsapi/sign/upload")
    @Headers({"Domain-Name: portal_url", "Content-type:application/json;charset=UTF-8"})
    Observable<UploadSignBean> uploadSign(@Header("Authorization") String token, @Body RequestBody body);

    /*
     * 下载签名
     * */
    @POST("/gw/tqmsapi/sign/download")
    @Headers({"Domain-Name: portal_url", "Content-type:application/json;charset=UTF-8"})
    Observable<UploadSignBean> downloadSign(@Header("Authorization") String token, @Body RequestBody body);
}
