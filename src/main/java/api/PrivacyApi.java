package api;

import com.solrino.login.bean.UserPrivacyEntity;

import gl.b0_2;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PrivacyApi {

    @GET
    b0_2<UserPrivacyEntity> getUserPrivacy(@Url String url);
}
