/*
 * Home-page banner component of type "bannerlist". Each bindView call starts a thread that reads
 * the cached banner JSON and parses it into ItemBean entries. It then switches to the main thread
 * to fill the BannerView and attach a BannerClickListener, which routes taps through onItemClick2.
 * An empty cache leaves the banner as it was, and errors in reading or parsing are only printed.
 * The ComponentData argument is not read.
 */
package app.widget.component;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.view.banner.BannerView;

import app.core.ThreadUtils;
import app.model.ItemBean;
import app.sync.BannerAdManager;
import data.ComponentData;
import util.JsonUtils;

import java.util.List;

/**
 * 首页 banner。
 */

public class BannerComponent extends BaseComponent {

    @Override
    public int getLayoutId() {
        return R.layout.component_widget_banner_view;
    }

    @Override
    public String getType() {
        return "bannerlist";
    }

    @Override
    public void bindView(Context mContext, BaseViewHolder holder, ComponentData data) {
        new  Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String cache = BannerAdManager.getCachedBanner();
                    if (TextUtils.isEmpty(cache)) {
                        return;
                    }
                    // The cast is unchecked; the list type from JsonUtils tells the parser to
                    // produce ItemBean elements.
                    List<ItemBean> itemList = (List<ItemBean>) JsonUtils.fromJson(cache, JsonUtils.getListType(ItemBean.class));
                    // Views may only be touched on the main thread, so the parsed list is handed
                    // back there before the banner is set up.
                    ThreadUtils.INSTANCE.runOnMainThread(() -> {
                        BannerView bannerView = holder.getView(R.id.bannerView);
                        bannerView.setupBanner(mContext, null, itemList);
                        bannerView.getAdapter().setOnBannerListener(new BannerClickListener(BannerComponent.this));
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

}
