package app.api;

import android.text.TextUtils;

import com.valrivel.lib_base.bean.BjqRequest;
import com.valrivel.lib_base.bean.Domain;
import com.valrivel.lib_base.bean.ShareBjqReqResult;

import app.network3.NetworkManager;
import app.session.SignRepository;
import app.share.ShareApi;
import io.reactivex.Observable;

/**
 * The web pages' calls to the area portal: sharing to the class circle (ShareApi).
 */
public class WebApi extends SignRepository {
    public static volatile WebApi instance;
    public ShareApi api;

    public WebApi() {
        api = NetworkManager.create(ShareApi.class);
        Domain domain = getDomain();
        if (domain != null && !TextUtils.isEmpty(domain.getPortal_url())) {
            NetworkManager.setDomain("portal_url", domain.getPortal_url());
        }
    }

    public static WebApi getInstance() {
        if (instance == null) {
            synchronized (WebApi.class) {
                if (instance == null) {
                    instance = new WebApi();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the request as a topic to the class circle of its classes, with the user's token.
     */
    public Observable<ShareBjqReqResult> shareToBjq(BjqRequest bjqRequest) {
        return api.addTopic(getAuthorization(), bjqRequest);
    }
}
