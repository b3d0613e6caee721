/*
 * Renders a channel page from templates served by the test backend and checks each component row,
 * then changes the served page and checks that pull-to-refresh shows the change. The template
 * version check fills VcmStorage and posts the page list on "version.json". The test takes the
 * "sync" page's JSON path from that list and hands it to ChannelFragment through
 * ContainerActivity's "bundle" extra. Before and after each test the process-wide template store
 * and the VIP id table are cleared, and the edited served page is put back, so no test sees
 * another's state.
 */
package com.valrivel.lib_component.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrivel.lib_base.base.ContainerActivity;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.TemplatePageDataBean;
import com.valrivel.lib_component.cache.CacheDatabase;
import com.valrivel.lib_component.cache.VcmStorage;
import com.valrivel.lib_component.view.banner.BannerView;
import com.valrivel.lib_component.view.indicator.OvalIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.sync.BannerAdManager;
import app.template.TemplateRepository;
import server.Backend;
import server.ComponentGroup;
import testsupport.BackendTest;
import testsupport.CoreSession;
import testsupport.LoginScreens;
import util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChannelFragmentTest extends BackendTest {
    /**
     * Key of the served page in ComponentGroup's map; the refresh step rewrites this entry.
     */
    private static final String PAGE = "channel_sync.json";
    /**
     * The page as served before the test. restore puts it back, and the refresh step derives its
     * changed copy from it.
     */
    private String served;
    private ActivityController<ContainerActivity> screen;

    @Before
    public void noTemplates() {
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
        CacheDatabase.Companion.get().getVipIdDao().deleteAll();
        // Saved before any test code edits the entry.
        served = ComponentGroup.get().pages.get(PAGE);
    }

    @After
    public void restore() {
        // The host is taken down before the stores are cleared, so no live page is left reading
        // them.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        ComponentGroup.get().pages.put(PAGE, served);
        VcmStorage.INSTANCE.memory.clear();
        VcmStorage.INSTANCE.liveData.clear();
        // Clears the VIP info the test sets for its non-member parent.
        SpUtils.putString("user_vip_info", "");
        CacheDatabase.Companion.get().getVipIdDao().deleteAll();
    }

    /**
     * Depth-first walk that appends each visible, non-empty TextView's text in child order,
     * wrapped in brackets. A row with a title and a subtitle gives "[title][subtitle]"; hidden or
     * empty TextViews add nothing.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The row of the component at the position, laid out on a screen tall enough for all rows. */
    private static View row(RecyclerView list, int position) {
        // Measured and laid out on every call so the holder exists. At 12000 px tall all 13 rows
        // fit, so positions far down the list still have a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(12000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 12000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String texts(RecyclerView list, int position) {
        StringBuilder out = new StringBuilder();
        texts(row(list, position), out);
        return out.toString();
    }

    /** The image url Glide was asked to load into the view. */
    private static String image(View view) {
        // The tag's string form contains the URL asked for. String.valueOf turns a missing tag
        // into "null", so a contains check fails instead of throwing.
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    /** The images asked for in a row's inner list, one per item. */
    private static String images(RecyclerView list, int position, int imageId) {
        // Reads the inner list through its current children, so only items laid out in it are
        // counted.
        RecyclerView inner = row(list, position).findViewById(R.id.rvMenu);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < inner.getChildCount(); i++) {
            // URLs are concatenated with no separator; callers only test contains, so order and
            // boundaries do not matter.
            out.append(image(inner.getChildAt(i).findViewById(imageId)));
        }
        return out.toString();
    }

    @Test
    public void servedPageRendersEveryComponentAndPullToRefreshBringsItsNewVersion() {
        CoreSession.logIn("parent32");
        // A parent without membership: VIP-gated resources carry the VIP badge.
        SpUtils.putString("user_vip_info", "{\"permitsell\":1}");
        List<Object> versions = new ArrayList<>();
        // Collects everything posted on "version.json"; the first post is the full page list cast
        // below.
        LiveBus.get("version.json").observeForever(versions::add);
        // Starts the version check; its result arrives later on the bus.
        TemplateRepository.fetchVersionTask();
        assertTrue(CoreSession.awaitMain(() -> !versions.isEmpty()));
        String path = null;
        // If several pages have alias "sync" the last one wins; if none does, path stays null.
        for (TemplatePageDataBean page : (TemplateAllDataBean) versions.get(0)) {
            if ("sync".equals(page.getAlias())) {
                path = page.getJsonPath();
            }
        }
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("name", "同步学习");
        // ContainerActivity creates the named fragment and gives it the "bundle" extra as its
        // arguments.
        screen = Robolectric.buildActivity(ContainerActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("fragment", ChannelFragment.class.getName()).putExtra("bundle", args)).setup();
        ChannelFragment page = (ChannelFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        String files = Backend.start().url() + "/files/";

        // From the cache the version check filled: one row per component of the page.
        assertTrue(CoreSession.awaitMain(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 13));
        assertNotNull(row(list, 1).findViewById(R.id.tvBookName));
        assertEquals("[学科入口][按学科进入同步课堂]", texts(list, 2));
        assertEquals("[语文][数学]", texts(list, 3));
        assertEquals("[听写][口算][朗读][生字][作文][会员][古诗][英语]", texts(list, 4));
        // The menu row's indicator reports two pages.
        assertEquals(2, ((OvalIndicator) row(list, 4).findViewById(R.id.ovalIndicator)).count);
        assertTrue(image(row(list, 5).findViewById(R.id.imageView)).contains(files + "ad-summer.png"));
        assertTrue(image(row(list, 6).findViewById(R.id.titleImg)).contains(files + "title-recommend.png"));
        assertTrue(images(list, 7, R.id.igvMenu).contains(files + "course-3.png"));
        assertTrue(images(list, 8, R.id.igvMenu).contains(files + "course-5.png"));
        assertTrue(images(list, 11, R.id.imageView).contains(files + "res-306.png"));
        assertEquals("[我的消息][收货地址][关注公众号][帮助与反馈][设置]", texts(list, 12));
        // Read counts and VIP codes of the page's resources come from the backend.
        assertTrue(CoreSession.awaitMain(() -> texts(list, 10).equals(
                "[10以内加法][1280人已学][认识图形][356人已学][拼音复习][42人已学][看图写话][7人已学]")));
        RecyclerView grid = row(list, 10).findViewById(R.id.rvMenu);
        // The badge is hidden on the first item and shown on the second, following the VIP codes
        // the backend returns for those resources.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.iconVip).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.iconVip).getVisibility());

        // The page changes on the server: pulling the list down brings its new version.
        assertTrue(CoreSession.awaitMain(() -> !android.text.TextUtils.isEmpty(BannerAdManager.getCachedBanner())));
        // Only the served copy changes; restore puts the original back after the test.
        ComponentGroup.get().pages.put(PAGE, served.replace("精品课程", "本周推荐"));
        // autoRefresh fires the refresh listener as a pull-down would.
        page.refreshLayout.autoRefresh();
        // Row 9's first text was the word just replaced, so its new first text proves the new
        // version was loaded.
        assertTrue(LoginScreens.await(() -> texts(list, 9).startsWith("[本周推荐]")));
        // After the refresh the banner row at position 0 holds two real banners.
        assertTrue(CoreSession.awaitMain(() -> ((BannerView) row(list, 0).findViewById(R.id.bannerView)).getRealCount() == 2));
    }
}
