/*
 * Looks up the main-module service by its ARouter path on each call and passes VIP work on to it.
 * If that service is not found, both methods log an error: the getter returns null and the saver
 * does nothing.
 */
package app.common;

import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.PdGrantResultV3;

import app.log.Logger;
import com.alibaba.android.arouter.launcher.ARouter;
import ui.VipView;

public class VipUtils {
    public static CacheUserVipInfo getCacheUserVipInfo() {
        VipView service = (VipView) ARouter.getInstance().build("/router_module_main/service_main").navigation();
        if (service == null) {
            Logger.error("缺少用户信息");
            return null;
        }

        return service.getVipInfo();
    }
    /**
     * Hands the grant result and the end value unchanged to the service's showGrantResult.
     */
    public static void saveGrantResult(PdGrantResultV3.Data result, String end) {
        VipView service = (VipView) ARouter.getInstance().build("/router_module_main/service_main").navigation();
        if (service == null) {
            Logger.error("缺少用户信息");
            return ;
        }
        service.showGrantResult(result, end);
    }

}
