package app.login.domain;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

/**
 * Authorised push-account request of a user (ConfigManager: the push unbind of a logout).
 */
public interface AuthService {
    Observable<ResponseBody> requestAuthToken(String authCode, String paushToken);
}
