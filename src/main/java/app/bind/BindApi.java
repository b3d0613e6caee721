/*
 * Declares the account-binding calls (fetch bind info, unbind, query bind status, and bind with a
 * token), each returned as an RxJava Observable.
 */
package app.bind;

import com.solrino.module_me.bean.BindStatusBean;
import com.valrivel.lib_base.bean.BaseRequestBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface BindApi {

    Observable<ResponseBody> fetchBindInfo();

    Observable<BaseRequestBean> requestUnbind();

    Observable<BindStatusBean> getBindStatus();

    Observable<BaseRequestBean> bindAccount(String token);
}
