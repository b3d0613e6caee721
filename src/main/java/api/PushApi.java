package api;

import br.f0_2;

import gl.b0_2;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * <p/>
 * <p/>
 * 描述：推送相关接口
 */
public interface PushApi {
    @Headers({
            "Domain-Name: portal_url",
            "Content-Type: application/json"
    })
    @POST("/gw/mcsapi/mcs/push/user/unbind/v1/{userName}")
    b0_2<f0_2> unbindPush(
            @Header("Authorization") String token,
            @Path("userName") String userName
    );


}
