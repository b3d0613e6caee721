/*
 * Hosts the home tab. It reads the page url from its arguments, takes the stage and grade codes
 * from the cache and asks HomeFragmentViewModel for a template page. Each page that arrives is
 * rendered: the "headerinformation" component fills the header widget, and the "optioncard"
 * component builds the tab pager and the tab strip. Tab changes all go through selectTab. A tab
 * whose url is an activity opens that url through UrlRouter, and the pager then snaps back to the
 * previous tab; any other tab simply stays selected. LiveBus channels trigger reloads, outside tab
 * jumps, header count updates and the product tip marquee, and all of them share the options and
 * currentIndex state.
 */
package com.valrivel.lib_component.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.reflect.ProdListType;

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bean.PdGrantResultV3;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmFragment;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.ViewPagerAdapter;
import com.valrivel.lib_component.bean.SelectStageInfo;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.Option;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.databinding.ComponentFragmentMainBinding;
import com.valrivel.lib_component.widget.MainTab;
import com.valrivel.lib_component.widget.WidgetHead;
import com.valrivel.lib_component.widget.WidgetMarquee;
import com.valrivel.lib_widget.NoScrollViewPager;

import app.content.ColorParser;
import app.core.StageCacheReader;
import app.core.TemplateLogger;
import app.core.ThreadUtils;

import app.log.Logger;

import app.common.UserInfoUtils;

import app.route.UrlFragmentRouter;
import app.route.UrlRouter;

import com.gyf.immersionbar.ImmersionBar;

import util.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import util.JsonUtils;
import util.TimeUtils;
import util.ViewUtils;

/**
 * 首页tab页fragment
 */
public class HomeFragment extends BaseMvvmFragment<ComponentFragmentMainBinding, HomeFragmentViewModel> {

    /**
     * Assigned only in renderTemplate, so it stays null until the first page is rendered;
     * observers check it before use.
     */
    public WidgetHead widgetHead;
    public WidgetMarquee widgetMarquee;

    //首页地址
    public String url;

    //选中TAB位置
    public int currentIndex = 0;

    /**
     * Created once and reused across re-renders, so each new template page replaces the fragments
     * of the same adapter instead of building a new one.
     */
    public ViewPagerAdapter pagerAdapter;

    /**
     * When non-empty at render time, the first tab whose url contains this text becomes the
     * initial tab. It is then cleared, so it applies to a single render only.
     */
    public String targetAlias;

    /**
     * Looks the pager up by id on each call, so it needs the fragment view to exist.
     */
    public NoScrollViewPager getChildPager() {
        return getView().findViewById(R.id.childVP);
    }

    /**
     * The first visible callback only sets this flag; each later one reapplies the status bar
     * style for the current tab.
     */
    public boolean firstShown = false;
    /**
     * Option list of the "optioncard" component. Its indexes line up with pager positions and tab
     * titles, and every index lookup is guarded by hasOptionAt.
     */
    public List<Option> options;
    public List<PdGrantResultV3.Data.ProdListBean> prodList;


    /**
     * Creates the view model lazily, scoped to this fragment, and reuses it on later calls.
     */
    @Override
    public HomeFragmentViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Fires when the view model's constructor finds a cached user, and later on any new value;
        // each non-null user reloads the home page with the current stage and grade.
        viewModel.getUserInfoData().observe(this, new Observer<CacheUserInfo>() {
            @Override
            public void onChanged(CacheUserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                loadStage();
            }
        });

        // Fills the header name and icon from the map built by loadUserInfo; a null or empty map
        // is ignored.
        viewModel.getUserMapData().observe(getViewLifecycleOwner(), new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> userMap) {
                if (userMap == null || userMap.size() <= 0) return;
                if (widgetHead != null) {
                    widgetHead.updateHeaderInfo(userMap.get("realname"), userMap.get("icon"));
                }
            }
        });

        // The count arrives as a string; null or empty becomes 0, and "12" becomes 12 before it
        // reaches the header.
        LiveBus.get("lb_key_uber_get", String.class).observe(this, totalUber -> {

            int total = 0;
            if (!TextUtils.isEmpty(totalUber)) {
                total = Integer.valueOf(totalUber);
            }
            TemplateLogger.deleteTemplate("get uber total: " + total);
            if (widgetHead != null) {
                widgetHead.updateUber(total);
            }

        });

        // The payload is cast to TemplateAllDataBean, and the view model re-parses its "home" page
        // off the main thread.
        LiveBus.get("version.json").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                TemplateLogger.deleteTemplate("template version changed to refresh home page.");
                if (viewModel != null) {
                    viewModel.refreshHomeTemplate((TemplateAllDataBean) o);
                }
            }
        });

        // The grade string itself is not used; loadStage reads the newly selected stage and grade
        // back from StageCacheReader.
        LiveBus.get("lb_key_uber_select_grade", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String grade) {
                loadStage();
            }
        });

        // Every new page rebuilds the header and tabs. If rendering throws, the trace is printed
        // and notifyRendered is skipped.
        viewModel.getPageData().observe(this, new Observer<TemplatePageBean>() {
            @Override
            public void onChanged(TemplatePageBean templatePageBean) {
                try {

                    renderTemplate(templatePageBean);
                    viewModel.notifyRendered();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //首页监听跳转
        LiveBus.get("lb_key_home_fragment", String.class).observe(this, url -> {
            if (TextUtils.isEmpty(url) || options == null || options.isEmpty())
                return;

            // The first option whose url matches by isSameJsonPage wins.
            int targetIndex = -1;
            for (int i = 0; i < options.size(); i++) {
                boolean sameJsonUrl = isSameJsonPage(url, options.get(i).getUrl());
                if (sameJsonUrl) {
                    targetIndex = i;
                    break;
                }
            }
            // This covers both no match (-1) and the first tab (0), so this route never switches
            // to tab 0.
            if (targetIndex <= 0) return;

            // Passing false lets an activity tab still open its url, after which the pager returns
            // to currentIndex.
            selectTab(false, currentIndex, targetIndex);
        });

        LiveBus.get("lb_key_prod_suites_state_user", String.class).observe(this, prodListStr -> {
            // Replaces the product list from the JSON string, with the element type taken from
            // ProdListType, then re-evaluates the marquee.
            prodList = (List) JsonUtils.fromJson(prodListStr, new ProdListType(this).getType());
            updateMarquee();
        });

    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstShown) {

                // Reapplied after 50 ms rather than at once, on every return to visible except the
                // first.
                ThreadUtils.INSTANCE.runOnMainThreadDelayed(50L, () -> {
                    applyStatusBarStyle(currentIndex);
                });
            } else {
                firstShown = true;
            }
        }
    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.component_fragment_main;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    //跳转tab
    private void selectTab(boolean sameTabClick, int currentIndex, int targetIndex) {
        // Indexes past the end of options are ignored. The background colour is applied before the
        // same-tab check, so even a plain tab change recolours the top area.
        if (!hasOptionAt(targetIndex)) return;
        Option selected = options.get(targetIndex);
        String url = selected.getUrl();
        applyBackgroundColor(selected.getBgcolor());

        boolean activityUrl = isActivityUrl(url);
        // A true sameTabClick comes from onPageSelected, where the pager has already moved; for a
        // normal tab nothing more is needed.
        if (sameTabClick && !activityUrl) {
            return;
        }

        // An activity tab must not stay selected, so after 300 ms the pager goes back to the index
        // passed in, and the url is opened through the router.
        if (activityUrl) {
            //处理tab跳转逻辑
            //恢复原来选中位置
            ThreadUtils.INSTANCE.runOnMainThreadDelayed(300L, () -> {
                binding.childVP.setCurrentItem(currentIndex, true);
            });

            if (!TextUtils.isEmpty(url)) {
                UrlRouter.INSTANCE.openUrl(getContext(), url);
            }
        } else {
            //处理非活动跳转
            binding.childVP.setCurrentItem(targetIndex, true);
        }

    }

    /**
     * The url goes into the arguments under "url"; onActivityCreated reads it back and starts the
     * first load.
     */
    public static HomeFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(bundle);
        return homeFragment;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the url stays null, and loadStage does nothing.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            loadStage();
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The viewBar spacer gets the status bar height so the content starts below the bar; its
        // layout params are cast as a LinearLayout child.
        super.onViewCreated(view, savedInstanceState);
        //设置虚拟占位高度
        View viewVirtual = view.findViewById(R.id.viewBar);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewVirtual.getLayoutParams();
        layoutParams.height = statusBarHeight;
        viewVirtual.setLayoutParams(layoutParams);


    }

    @Override
    public void onTitleChanged(String title) {

    }


    /**
     * Returns without changes when the view is gone, the page is null or it has no components.
     */
    private void renderTemplate(TemplatePageBean templatePageBean) {
        if (getView() == null || templatePageBean == null
                || templatePageBean.getComponent().isEmpty()) {
            return;
        }

        //头部
        Component headerTemplate = findComponent("headerinformation", templatePageBean);
        // The header is shown only when the page has a "headerinformation" component, and hidden
        // otherwise.
        widgetHead = getView().findViewById(R.id.widgetHead);
        if (headerTemplate != null) {
            widgetHead.setVisibility(View.VISIBLE);
            widgetHead.setData(getActivity(), headerTemplate);
        } else {
            widgetHead.setVisibility(View.GONE);
        }

        //tab
        Component tabTemplate = findComponent("optioncard", templatePageBean);
        if (tabTemplate != null) {
            List<String> tabTitles = new ArrayList<>();
            List<Fragment> tabFragments = new ArrayList<>();

            options = tabTemplate.getSetStyle().getOptionList();
            // All tab urls are collected before the fragments are built, because the channel
            // fragment receives the complete list.
            ArrayList<String> optionsUrl = new ArrayList<>();
            // 声明目标索引变量
            int targetIndex = 0;

            for (Option o : options) {
                optionsUrl.add(o.getUrl());
            }

            for (int i = 0; i < options.size(); i++) {

                tabTitles.add(options.get(i).getName());
                // Only the first tab can become a channel fragment. For example, "…?type=channel"
                // at index 0 does, but the same url at index 2 gets a regular fragment.
                if (i == 0 && isChannelUrl(options.get(i).getUrl())) {
                    tabFragments.add(UrlFragmentRouter.INSTANCE.createChannelFragment(options.get(i).getName(), options.get(i).getUrl(), i, optionsUrl));
                } else {
                    tabFragments.add(UrlFragmentRouter.INSTANCE.createFragment(options.get(i).getName(), options.get(i).getUrl(), i));
                }

                // Once targetIndex is non-zero, or the alias has been cleared by a match, no later
                // tab is checked.
                if (targetIndex == 0 && !TextUtils.isEmpty(targetAlias)) {
                    String s = options.get(i).getUrl();
                    if (!TextUtils.isEmpty(s) && s.contains(targetAlias)) {
                        targetIndex = i;
                        targetAlias = "";
                    }
                }
            }

            NoScrollViewPager childViewPager = getView().findViewById(R.id.childVP);
            childViewPager.setPagingEnabled(true);

            if (pagerAdapter == null) {
                pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
            }
            pagerAdapter.setFragments(tabFragments);

            pagerAdapter.offsetItemIds(20);
            pagerAdapter.notifyDataSetChanged();

            childViewPager.setAdapter(pagerAdapter);
            // currentIndex is resynced from the pager right after the adapter is set, so later
            // selection checks compare against the real position.
            currentIndex = childViewPager.getCurrentItem();
            // Keeps every tab fragment alive: with 4 tabs the limit is 3.
            childViewPager.setOffscreenPageLimit(tabFragments.size() - 1);

            // Clears the old listeners first, so re-rendering does not stack one listener per
            // render.
            childViewPager.clearOnPageChangeListeners();
            int finalTargetIndex = targetIndex;
            childViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Example with current 0, where tab 2 is an activity: selecting 2 runs
                    // selectTab(true, 0, 2), which opens the url, schedules a move back to 0 and
                    // sets currentIndex to 2. The move back then runs selectTab(true, 2, 0), which
                    // only recolours and returns, and currentIndex becomes 0.
                    int oldPosition = currentIndex;
                    if (position == oldPosition) {
                        return;
                    }
                    selectTab(true, oldPosition, position);
                    currentIndex = position;

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            //tablayout

            MainTab childTabLayout = getView().findViewById(R.id.mainTab);
            // The tab strip is bound to the same pager and starts on the alias-selected index.
            childTabLayout.setupTabs(getActivity(), tabTitles, childViewPager, finalTargetIndex);

            int selectedIndex = finalTargetIndex;
            // Applies the colour of the initial tab after 100 ms, and only if options is still
            // non-empty at that point.
            ThreadUtils.INSTANCE.runOnMainThreadDelayed(100L, () -> {
                if (options != null && !options.isEmpty()) {
                    applyBackgroundColor(options.get(selectedIndex).getBgcolor());
                }
            });


        }


    }

    /**
     * Returns the current tab url from "alias=" onward. For example, "page?alias=abc&x=1" gives
     * "alias=abc&x=1". The first tab, an index out of range or a url without the marker gives "".
     */
    private String getCurrentAliasUrl() {
        if (currentIndex <= 0 || !hasOptionAt(currentIndex)) {
            return "";
        }
        String tabUrl = options.get(currentIndex).getUrl();
        if (!TextUtils.isEmpty(tabUrl) && tabUrl.contains("alias=")) {
            return tabUrl.substring(tabUrl.indexOf("alias="));
        }
        return "";
    }


    /**
     * 根据类型查询组件
     */
    private Component findComponent(String style, TemplatePageBean templatePageBean) {
        // Returns the first component whose type equals style exactly, or null when none matches.
        for (Component component : templatePageBean.getComponent()) {
            if (style.equals(component.getComponent())) {
                return component;
            }
        }

        return null;
    }

    private boolean isActivityUrl(String url) {
        // Only urls with "cuparam=" can count as activities, and then only when their style
        // contains "activity". A null or empty url is not an activity.
        if (!TextUtils.isEmpty(url) && url.contains("cuparam=")) {
            return UrlRouter.INSTANCE.parseCuParam(url).getString("style", "").contains("activity");
        }
        return false;
    }

    /**
     * When both urls contain ".json" after their first character, only the text from ".json"
     * onward is compared. For example, "a/home.json?v=1" and "b/home.json?v=1" both reduce to
     * ".json?v=1" and match. Otherwise the whole strings must be equal.
     */
    private boolean isSameJsonPage(String url, String optionUrl) {
        if (url == null || optionUrl == null) {
            return false;
        } else {
            int start = url.indexOf(".json");
            int start2 = optionUrl.indexOf(".json");
            if (start > 0 && start2 > 0) {
                return url.substring(start).equals(optionUrl.substring(start2));
            }
            return url.equals(optionUrl);
        }
    }

    private boolean isChannelUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Decided purely by the substring "type=channel"; a null or empty url is never a channel.
        return url.contains("type=channel");
    }

    private boolean hasOptionAt(int index) {
        // True when index + 1 fits the size. For example, size 3 accepts index 2 but not 3.
        return options != null && !options.isEmpty() && options.size() >= (index + 1);
    }

    private void loadStage() {
        // Does nothing until the url argument is known. An empty stage or grade from the cache
        // falls back to "0001".
        if (!TextUtils.isEmpty(url)) {
            SelectStageInfo selectStageInfo = StageCacheReader.loadSelectedStage("");
            String stage = "";
            String grade = "";
            if (selectStageInfo != null) {
                stage = selectStageInfo.getStageCode();
                grade = selectStageInfo.getGradeCode();
            }
            if (TextUtils.isEmpty(stage)) {
                stage = "0001";
            }
            if (TextUtils.isEmpty(grade)) {
                grade = "0001";
            }

            TemplateLogger.deleteTemplate("homepage->" + url + "|" + stage + "|" + grade);
            // The url is set before the load because the repository is built lazily from this
            // value the first time it is needed.
            viewModel.getUrlData().setValue(url);
            viewModel.loadHomePage(stage, grade);
        }
    }

    //应用背景颜色
    private void applyBackgroundColor(String bgColor) {

        try {
            // A parsed colour of 0 leaves the background and status bar unchanged. Any exception,
            // such as a missing view, is printed and swallowed.
            int color = ColorParser.INSTANCE.parseColor(bgColor);
            if (color == 0) {
                return;
            }
            getView().findViewById(R.id.layoutTop).setBackgroundColor(color);
            // Light backgrounds get dark status bar text. For example, white has luminance 1.0,
            // which gives dark text, and black has 0.0, which gives light text.
            boolean isLight = ColorUtils.calculateLuminance(color) >= 0.5;
            ViewUtils.setStatusBarDarkFont(getActivity(), isLight);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The marquee is hidden when there are no products or no product needs a tip. Otherwise every
     * tip is joined, each followed by three ideographic spaces.
     */
    private void updateMarquee() {
        widgetMarquee = getView().findViewById(R.id.widgetMarquee);
        if (prodList == null || prodList.size() == 0) {
            Logger.info("套餐为空，不显示跑马灯");
            widgetMarquee.setMarqueVisible(false);
            return;
        }

        boolean needTip = false;
        for (int i = 0; i < prodList.size(); i++) {
            if (prodList.get(i).isNeedTip()) {
                needTip = true;
                break;
            }
        }

        if (needTip) {
            StringBuffer tipBuffer = new StringBuffer();
            for (int i = 0; i < prodList.size(); i++) {
                PdGrantResultV3.Data.ProdListBean prodListBean = prodList.get(i);
                if (prodListBean.isNeedTip()) {
                    tipBuffer.append(prodListBean.getTip() + "　　　");
                }
            }

            // With no cached user name the marquee is hidden entirely, using setVisibility rather
            // than setMarqueVisible.
            String userName = UserInfoUtils.getCacheUserInfo().getUserName();
            if (TextUtils.isEmpty(userName)) {
                widgetMarquee.setVisibility(View.GONE);
                return;
            }
            long today = System.currentTimeMillis();
            // Tips are shown unless the stored record names the same user on the same day as now.
            // If the stored JSON cannot be parsed, nothing is shown and the marquee keeps its
            // previous state.
            String cacheJsonStr = SpUtils.getString("sp_today_marquee_time", "");
            if (TextUtils.isEmpty(cacheJsonStr)) {
                showMarquee(tipBuffer.toString());
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(cacheJsonStr);
                    long lastTime = jsonObject.getLong("lastTime");
                    String lastUserName = jsonObject.getString("userName");

                    if (lastUserName.equals(userName) && TimeUtils.isSameDay(today, lastTime)) {
                        //同一天
                    } else {
                        showMarquee(tipBuffer.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            Logger.info("不需要展示跑马灯");
            widgetMarquee.setMarqueVisible(false);

        }
    }

    private void showMarquee(String tip) {
        widgetMarquee.setMarqueVisible(true);
        widgetMarquee.setMarqueTip(getActivity(), tip);
    }

    /**
     * Uses the same luminance rule as applyBackgroundColor but only sets the status bar font,
     * leaving the background untouched.
     */
    private void applyStatusBarStyle(int currentIndex) {
        try {
            // 检查选项是否存在且位置有效
            if (!hasOptionAt(currentIndex)) {
                return;
            }

            // 获取背景颜色并处理
            String bgColor = options.get(currentIndex).getBgcolor();
            int color = ColorParser.INSTANCE.parseColor(bgColor);

            if (color == 0) {
                return;
            }

            boolean isLightColor = ColorUtils.calculateLuminance(color) >= 0.5;
            ViewUtils.setStatusBarDarkFont(getActivity(), isLightColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
