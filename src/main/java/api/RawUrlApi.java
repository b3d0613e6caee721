/*
 * Issues a GET to whatever URL is passed and returns the body unparsed.
 */
package api;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RawUrlApi {
    @GET
    Observable<ResponseBody> getByUrl(@Url String url);
}
