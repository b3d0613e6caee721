/*
 * Retrofit interface for three parameterless GET calls under /appnode, each sending the
 * Domain-Name header centeryf_url and returned as an RxJava Observable that issues the request
 * only when subscribed.
 */
package app.network.api;

import okhttp3.ResponseBody;

import com.solrino.module_main.bean.ColumnInfosResult;
import com.solrino.module_main.bean.TeacherInfoResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface CenterApi  {

    @GET("/appnode/allInfo")
    @Headers({"Domain-Name: centeryf_url"})
    Observable<ResponseBody> getAllInfo();

    @GET("/appnode/userInfo")
    @Headers({"Domain-Name: centeryf_url"})
    Observable<TeacherInfoResult> getUserInfo();

    @GET("/appnode/columns")
    @Headers({"Domain-Name: centeryf_url"})
    Observable<ColumnInfosResult> getColumns();
}
