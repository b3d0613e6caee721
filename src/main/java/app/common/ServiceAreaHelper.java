/*
 * Fetches the service area component through the router and returns its Domain, or null when the
 * route yields nothing or the component has no domain.
 */
package app.common;

import com.valrivel.lib_base.bean.Domain;

import com.alibaba.android.arouter.launcher.ARouter;
import ui.DomainView;

public class ServiceAreaHelper {
    // 通过路由获取服务区域组件，再取其域名信息
    public static Domain getServiceAreaDomain() {
        DomainView chooseDomainView = (DomainView) ARouter.getInstance()
                .build("/router_module_area/service_area")
                .navigation();
        if (chooseDomainView != null && chooseDomainView.getDomain() != null) {
            return chooseDomainView.getDomain();
        }else {
            return null;
        }
    }
}
