package app.network3;

/**
 * Supplies the app id, the app secret and the debug flag that NetworkManager passes to its logging
 * interceptor.
 */
public interface NetworkConfig {
    String getAppId();
    String getAppSecret();
    boolean isDebug();
}
