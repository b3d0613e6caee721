package api.data;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.Domain;

import app.network3.NetworkManager;
import app.session.SignRepository;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The VIP codes of resources on the area portal (Domain-Name portal_url): for the comma-joined
 * resource ids, the answer lists the VIP-gated ones ({"code":"200","data":[{"id","vips":[...]}]}),
 * read raw. Sends the cached user's Authorization.
 */
public class VipApi2 extends SignRepository {

    public interface VipApi {
        @GET("/gw/ucsapi/pd-grant/v1/vip/res")
        @Headers({"Domain-Name: portal_url"})
        Observable<ResponseBody> getVipResIds(@Header("Authorization") String authorization, @Query("ids") String ids);
    }

    public static volatile VipApi2 instance;
    public VipApi api;

    public VipApi2() {
        api = NetworkManager.create(VipApi.class);
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static VipApi2 getInstance() {
        if (instance == null) {
            synchronized (VipApi2.class) {
                if (instance == null) {
                    instance = new VipApi2();
                }
            }
        }
        return instance;
    }

    public Observable<ResponseBody> getVipResIds(String ids) {
        return api.getVipResIds(getAuthorization(), ids);
    }
}
