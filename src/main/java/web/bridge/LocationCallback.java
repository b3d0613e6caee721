/*
 * Receives switching of location on or off, and each new latitude and longitude pair.
 */
package web.bridge;

public interface LocationCallback {
    void setLocationEnabled(boolean enabled);
    void onLocationChanged(double latitude, double longitude);
}
