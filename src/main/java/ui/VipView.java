/*
 * ARouter provider contract for VIP status: a dialog, cached VIP info, check and expiry hooks, and
 * showing a grant result with a message.
 */
package ui;

import com.valrivel.lib_base.bean.CacheUserVipInfo;
import com.valrivel.lib_base.bean.PdGrantResultV3;

public interface VipView extends com.alibaba.android.arouter.facade.template.IProvider {
    void showVipDialog();
    CacheUserVipInfo getVipInfo();
    void onVipChecked();
    void onVipExpired();
    void getPlatform();
    void showGrantResult(PdGrantResultV3.Data data, String message);
}
