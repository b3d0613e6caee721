/*
 * Retrofit interface with one GET that pages through the latest messages for a parent and student,
 * sending the Domain-Name header portal_url and no Authorization header.
 */
package app.network.api;

import com.solrino.module_main.bean.BanCardMsgBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MessageApi {

    @GET("/board/message/app/peer/getLastestMessage")
    @Headers({"Domain-Name: portal_url"})
    Observable<BanCardMsgBean> fetchLatestMessage(@Query("parentId") String parentId,
                                            @Query("studentId") String studentId,
                                            @Query("ts") String ts,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("queryUserType") int queryUserType,
                                            @Query("signature") String signature);
}
