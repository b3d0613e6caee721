package app.share;

import com.valrivel.lib_base.bean.BjqRequest;
import com.valrivel.lib_base.bean.ShareBjqReqResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 分享到班级圈api
 */
public interface ShareApi  {

    /***
     * 添加话题
     */
    @POST("gw/sbocapi/sboc_class_circle/v1/cc/topics/add")
    @Headers({"Domain-Name: portal_url"})
    Observable<ShareBjqReqResult> addTopic(@Header("Authorization") String token, @Body BjqRequest bjqRequest);
}
