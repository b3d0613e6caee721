/*
 * Checks that fetching an ad position caches its items as banner ItemBeans and posts exactly one
 * refresh event. A fetch for "null" runs first, and the final count shows it adds no refresh.
 */
package app.sync;

import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.RefreshItemEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.ItemBean;
import server.Backend;
import testsupport.CoreSession;
import util.JsonUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest extends BackendTest {

    @Test
    public void adPositionIsCachedAsBannerItemsOnThePortal() {
        CoreSession.logIn("parent08");
        List<RefreshItemEvent> refresh = new ArrayList<>();
        LiveBus.get(RefreshItemEvent.class).observeForever(refresh::add);

        // The literal string "null" is passed as the position.
        BannerAdManager.fetchBanner("null");
        BannerAdManager.fetchBanner("home_banner");
        assertTrue(CoreSession.awaitMain(() -> !refresh.isEmpty()));

        List<ItemBean> banners = JsonUtils.fromJson(BannerAdManager.getCachedBanner(), JsonUtils.getListType(ItemBean.class));
        assertEquals(2, banners.size());
        // The image path is made absolute against the backend URL and stored as the title, while
        // the link goes into the value.
        assertEquals(Backend.start().url() + "/cms/ad/img/summer.png", banners.get(0).getTitle());
        assertEquals("https://127.0.0.1/cms/summer", banners.get(0).getValue());
        // Only the "home_banner" fetch posted a refresh.
        assertEquals(1, refresh.size());
    }
}
