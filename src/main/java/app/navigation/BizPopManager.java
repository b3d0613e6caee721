/*
 * Keeps two SharedPreferences entries for the business pop-up and drives the pop-up service that
 * ARouter finds at "/router_module_bizpop/service_bizpop", cast to ProgressView. All callers share
 * the single instance from getInstance.
 */
package app.navigation;

import android.text.TextUtils;

import util.SpUtils;
import ui.ProgressView;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 业务弹窗管理类
 * <p>
 * 统一管理 /router_module_bizpop/service_bizpop 的可见性和缓存清理。
 */
public class BizPopManager {

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public volatile static BizPopManager instance;
    public static BizPopManager getInstance() {
        if (instance == null) {
            synchronized (BizPopManager.class) {
                if (instance == null)
                    instance = new BizPopManager();
            }
        }
        return instance;
    }

    /**
     * 判断"sp_bizpop_ALL_data"和"sp_bizpop_host_data"两个sp中是否有空值。
     */
    public boolean isCacheEmpty() {
        // True when at least one of the two entries is empty; it is false only when both hold
        // text.
        return !(!TextUtils.isEmpty(SpUtils.getString("sp_bizpop_ALL_data",""))&&
                !TextUtils.isEmpty(SpUtils.getString("sp_bizpop_host_data","")));
    }
    /**
     * 清空"sp_bizpop_host_data"，"sp_bizpop_ALL_data".
     */
    public void clearBizPopCache(){
        // Both entries are removed when either of them holds text.
        if(!TextUtils.isEmpty(SpUtils.getString("sp_bizpop_ALL_data",""))
                || !TextUtils.isEmpty(SpUtils.getString("sp_bizpop_host_data",""))) {
            SpUtils.remove("sp_bizpop_host_data");
            SpUtils.remove("sp_bizpop_ALL_data");
        }
    }
    /**
     * 获取业务弹窗服务并调用其 {@link ProgressView#hideProgress()}。
     */
    public void refreshBizPop() {
        ((ProgressView) ARouter.getInstance().build("/router_module_bizpop/service_bizpop").navigation()).hideProgress();
    }

    /**
     * 设置业务弹窗可见性，服务不存在时不做处理。
     */
    public void setBizPopVisible(boolean visible) {
        // The routed result is checked for null before use, so no call is made when the route
        // yields nothing.
        ProgressView progressView = (ProgressView)ARouter.getInstance().build("/router_module_bizpop/service_bizpop").navigation();
        if (progressView != null) {
            progressView.setProgressVisible(visible);
        }
    }
}
