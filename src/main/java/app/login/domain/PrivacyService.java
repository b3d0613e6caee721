package app.login.domain;

import com.solrino.login.bean.UserPrivacyEntity;

import io.reactivex.Observable;

/**
 * The published user privacy list (its version).
 */
public interface PrivacyService {
    Observable<UserPrivacyEntity> getUserPrivacy();
}
