/*
 * Gives one shared client for the portal's ad position script. Building it maps portal_url to the
 * cached domain's portal URL when there is one; fetchAdJson sends no Authorization header, unlike
 * the other portal calls.
 */
package api.data;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.Domain;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The area portal's ad positions (Domain-Name portal_url). The answer is a script text that names
 * the position key followed by its JSON ("<key>={...};"), which BannerAdManager cuts out.
 */
public class AdRepository extends SignRepository {

    public interface AdApi {
        @GET("/cms/ad/position.js")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> fetchAdJson(@Query("key") String key);
    }

    public static volatile AdRepository instance;
    public AdApi api;

    public AdRepository() {
        api = NetworkManager.create(AdApi.class);
        Domain domain = getDomain();
        // With no cached domain or an empty portal URL, the mapping is left as it was set
        // elsewhere, for example by ApiClient.setBaseUrl.
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static AdRepository getInstance() {
        if (instance == null) {
            synchronized (AdRepository.class) {
                if (instance == null) {
                    instance = new AdRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Nothing is requested until the returned Observable is subscribed.
     */
    public Observable<ResponseBody> fetchAdJson(String key) {
        return api.fetchAdJson(key);
    }
}
