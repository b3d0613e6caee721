package push.callback;

/**
 * Outcome of the push registration (app.push3.PushManager).
 */
public interface PushRegisterCallback {

    /**
     * Registered; the argument is the push registration id.
     */
    void onSuccess(String pushRegId);

    void onDeviceToken(String deviceToken);

    void onFailure(String message);
}
