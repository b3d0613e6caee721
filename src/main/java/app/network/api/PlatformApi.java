/*
 * Retrofit interface with a single GET that reads the PLATFORM_ABB configuration entry as a
 * PlatformEntry, sending no Authorization header.
 */
package app.network.api;

import com.valrivel.lib_base.bean.PlatformEntry;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface PlatformApi  {
    @GET("/gw/baseapi/uconfig/cfg/PLATFORM_ABB")
    @Headers({"Domain-Name: portal_url", "Content-Type: application/json"})
    Observable<PlatformEntry> getPlatform();
}
