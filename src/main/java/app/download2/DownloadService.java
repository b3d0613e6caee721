/*
 * Retrofit interface that download() turns into a proxy: downloadRange sends a GET to an absolute
 * URL with Range and Cookie headers and streams the body instead of buffering it.
 */
package app.download2;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit 下载的api接口，以供创建代理.
 */

public interface DownloadService {

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET
    @Streaming
    Observable<ResponseBody> downloadRange(@Header("RANGE") String start, @Header("Cookie") String cookie, @Url String url);
}
