package api;

import app.network3.NetworkManager;

/**
 * Base address of the area's portal for the requests that name "Domain-Name: portal_url", and
 * the message calls made there.
 */
public class ApiClient {

    public static void setBaseUrl(String portalUrl) {
        NetworkManager.setDomain("portal_url", portalUrl);
    }

    /**
     * The message calls on that portal.
     */
    public static ApiService getService() {
        return ApiService.getInstance();
    }
}
