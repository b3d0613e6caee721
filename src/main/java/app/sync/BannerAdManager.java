/*
 * Fetches a banner ad config, cuts the JSON for a given key out of the raw response, converts its
 * ads into banner items, caches them as JSON in shared preferences and then posts a refresh event;
 * getCachedBanner reads that cache back. The request runs on a new thread and its result is
 * observed on the Android main thread. Conversion depends on the service area's portal URL, which
 * is prefixed to each poster path.
 */
package app.sync;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import api.data.AdRepository;

import app.common.ServiceAreaHelper;
import app.log.Logger;
import app.model.ItemBean;

import com.google.gson.Gson;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.AdConfigBean;
import com.valrivel.lib_component.bean.RefreshItemEvent;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import util.JsonExtractor;
import util.JsonUtils;
import util.SpStore;

/**
 * 首页广告位（Banner）数据管理器
 */
public class BannerAdManager {

    /**
     * Raw-typed alias of convertAdList, so callers can pass an untyped list.
     */
    public static List toBannerItems(List ads) {
        return convertAdList(ads);
    }

    /**
     * 将广告数据列表转换为轮播图数据列表。
     *
     * @param ads 广告数据列表，包含多个广告信息。
     * @return 轮播图数据列表，如果广告列表为空或门户地址为空返回null。
     */
    public static List<ItemBean> convertAdList(List<AdConfigBean.AdListBean> ads) {
        String portal_url = ServiceAreaHelper.getServiceAreaDomain().getPortal_url();
        // Null or empty ads, or no portal URL, return null rather than an empty list, and
        // fetchBanner then leaves the cache untouched.
        if (ads == null || ads.size() <= 0 || TextUtils.isEmpty(portal_url)) return null;
        List<ItemBean> bannerList = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            AdConfigBean.AdListBean adItem = ads.get(i);
            ItemBean bannerItem = new ItemBean();
            // The full poster URL goes into title and the click link into value; a portal P and
            // poster path /a.png give P/a.png.
            bannerItem.setTitle(portal_url + adItem.getPosterUrl());
            bannerItem.setValue(adItem.getLinkUrl());
            bannerItem.setType(1);
            bannerList.add(bannerItem);
        }
        return bannerList;
    }

    public static void fetchBanner(final String key) {
        // Both an empty key and the literal text "null" are rejected, so no request is made.
        if (!TextUtils.isEmpty(key) && !"null".equals(key)) {
            AdRepository.getInstance().fetchAdJson(key).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull ResponseBody response) {
                            try {
                                String jsonStr = response.string();
                                // If the key does not occur in the body, nothing is parsed or
                                // cached.
                                int index = jsonStr.indexOf(key);
                                if (index < 0) return;
                                //找到key第一次出现的位置 +key长度 是json字符串的开始位置 +1是为了跳过key和json中间的分隔符
                                jsonStr = jsonStr.substring(index + key.length() + 1);
                                String json = JsonExtractor.extract(jsonStr);
                                AdConfigBean adBean = new Gson().fromJson(json, AdConfigBean.class);
                                if (adBean == null) return;
                                List<AdConfigBean.AdListBean> adList = adBean.getAdList();
                                List items = toBannerItems(adList);
                                // Only a non-null conversion is cached; any exception while
                                // reading or parsing is printed and leaves the previous cache in
                                // place.
                                if (items != null) {
                                    SpStore.getDefault().putString3(
                                            "sp_banner_cache_data", JsonUtils.toJson(items));
                                    // 缓存好之后需要通知 刷新
                                    LiveBus.get(RefreshItemEvent.class)
                                            .post(new RefreshItemEvent("",
                                                    String.valueOf(-1030964790)));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Logger.logError("getDataFromApi:onError::" + e.toString());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }
    }

    public static String getCachedBanner() {
        return SpStore.getDefault().getString("sp_banner_cache_data");
    }

}
