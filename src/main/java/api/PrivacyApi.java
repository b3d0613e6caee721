/*
 * Fetches a UserPrivacyEntity from a full URL that the caller supplies on each call.
 */
package api;

import com.solrino.login.bean.UserPrivacyEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PrivacyApi {

    @GET
    Observable<UserPrivacyEntity> getUserPrivacy(@Url String url);
}
