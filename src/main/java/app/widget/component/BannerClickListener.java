/*
 * Turns a banner tap into a component click. The tapped item's value becomes the URL and its count
 * the id. Its subtitle, parsed as an integer, becomes the link type, which is -1 when the subtitle
 * is empty. The three values go to BannerComponent.onItemClick2.
 */
package app.widget.component;

import android.text.TextUtils;

import com.youth.banner.listener.OnBannerListener;

import app.model.ItemBean;

/**
 * banner 点击监听。
 */
public class BannerClickListener implements OnBannerListener {

    public final BannerComponent outer;

    public BannerClickListener(BannerComponent component) {
        this.outer = component;
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        ItemBean bannerBean = (ItemBean) data;
        if (bannerBean != null) {
            String url = bannerBean.getValue();
            String id = String.valueOf(bannerBean.getCount());
            int linkType = -1;
            if (!TextUtils.isEmpty(bannerBean.getSubtitle())) {
                // A non-numeric subtitle throws NumberFormatException out of the click handler.
                linkType = Integer.parseInt(bannerBean.getSubtitle());
            }
            outer.onItemClick2(url, id, linkType);
        }
    }

}
