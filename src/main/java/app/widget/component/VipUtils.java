/*
 * Looks up a product's VIP tags in the local cache database and shows the matching badge.
 * getVipsById and bindVipIcon query VipId by id and return or pass on its vips string. VipGate
 * turns the id and vips into a status. setVipIcon hides the badge for -1, shows icon_vip_product
 * for 1 and icon_vip for 2. The database queries run on the calling thread.
 */
package app.widget.component;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.cache.CacheDatabase;
import com.valrivel.lib_component.cache.VipId;

import app.route.VipGate;

public class VipUtils {

    public static String getVipsById(String pId){
        if(!TextUtils.isEmpty(pId)){
            VipId vipId = CacheDatabase.Companion.get().getVipIdDao().queryById(pId);
            if(vipId!=null){
                return vipId.getVips();
            }
        }
        // An empty id or a missing row yields an empty string.
        return "";
    }

    public static void setVipIcon(View vipIcon,int vipStatus){
        // Any other status changes nothing, so a reused view keeps its previous visibility and
        // image.
        if(vipStatus==-1){
            vipIcon.setVisibility(View.GONE);
        }
        else if(vipStatus==1){
            vipIcon.setVisibility(View.VISIBLE);
            // A badge view that is not an ImageView is only made visible.
            if (vipIcon instanceof ImageView)
                ((ImageView)vipIcon).setImageResource(R.drawable.icon_vip_product);

        }
        else if(vipStatus==2){
            vipIcon.setVisibility(View.VISIBLE);
            if (vipIcon instanceof ImageView)
                    ((ImageView)vipIcon).setImageResource(R.drawable.icon_vip);
        }
    }

    public static void bindVipIcon(String pId,View vipIcon){
        VipId vipId;
        if(!TextUtils.isEmpty(pId)){
            vipId = CacheDatabase.Companion.get().getVipIdDao().queryById(pId);
        }
        else{
            vipId = null;
        }
        // A missing row passes null vips here, whereas getVipsById returns an empty string.
        setVipIcon(vipIcon,VipGate.Companion.getVipStatus(pId,vipId != null ? vipId.getVips() : null));
    }

    public static void bindVipIconByType(String pId,String vips,View vipIcon){
        setVipIcon(vipIcon,VipGate.Companion.getVipStatus(pId,vips));
    }
}
