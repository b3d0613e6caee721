package app.service;

import com.valrivel.lib_base.bean.ViewVersionBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The national portal's UI configuration: the full configuration and its version.
 */
public interface ViewVersionService {
    Observable<ResponseBody> fetchPortal(String appKey, RequestBody callback);

    Observable<ViewVersionBean> getViewVersion(String appId, RequestBody callback);
}
