/*
 * Retrofit interface with two multipart POST calls whose full URL is given per call and overrides
 * the base URL; the second also sends a token header.
 */
package upload;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UploadApi {

    @POST
    Observable<ResponseBody> upload(@Url String url, @Body MultipartBody body);

    @POST
    Observable<ResponseBody> uploadWithToken(@Url String url, @Header("token") String token, @Body MultipartBody body);
}
