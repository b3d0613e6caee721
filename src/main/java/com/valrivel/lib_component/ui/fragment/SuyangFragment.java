/*
 * Loads a template page for the fragment's URL and the cached stage and grade, then turns its
 * "optioncard" component into a pager of child fragments with a matching tab strip, one per
 * option. loadPageData passes the URL and codes to the view model, and each page published on its
 * template LiveData rebuilds the tabs through setupTabs. Reloads also follow the grade-change bus
 * event and user info changes, and a pushed template bundle is forwarded to the view model. Swipes
 * and the "lb_key_home_fragment" bus event both go through selectTab, which recolours the top bar
 * and status bar and, for options whose cuparam style contains "activity", opens the URL and
 * slides back. The fields options, currentPosition and pendingAlias are shared by all of these
 * paths.
 */
package com.valrivel.lib_component.ui.fragment;

import android.graphics.Color;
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

import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmFragment;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.ViewPagerAdapter;
import com.valrivel.lib_component.bean.SelectStageInfo;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.base.Component;
import com.valrivel.lib_component.bean.base.Option;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.databinding.ComponentFragmentSuyangBinding;
import com.valrivel.lib_component.widget.MainTab;
import com.valrivel.lib_widget.NoScrollViewPager;

import app.content.ColorParser;
import app.core.StageCacheReader;
import app.core.TemplateLogger;
import app.core.ThreadUtils;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.route.UrlFragmentRouter;
import app.route.UrlRouter;

import util.ViewUtils;

@Route(path = "/suyang/main/fragment")
public class SuyangFragment extends BaseMvvmFragment<ComponentFragmentSuyangBinding, SuyangFragmentViewModel> {
    /**
     * Read from the arguments in onActivityCreated; loadPageData does nothing while it is empty.
     */
    public String url;
    /**
     * Changed only in onPageSelected; selectTab uses it as the page to slide back to after an
     * activity option opens.
     */
    public int currentPosition = 0;
    /**
     * Options of the optioncard component, replaced on every rebuild and index-aligned with the
     * pager pages and the tab names.
     */
    public List<Option> options;
    /**
     * Created on the first rebuild and reused afterwards, so later rebuilds only swap its fragment
     * list.
     */
    public ViewPagerAdapter pagerAdapter;
    /**
     * When non-empty, setupTabs starts on the first option whose URL contains it and then clears
     * it, so it applies to one rebuild only.
     */
    public String pendingAlias; // 保存页面alias参数

    /**
     * The URL travels in the arguments so that onActivityCreated can read it back.
     */
    public static SuyangFragment newInstance(String url) {
        SuyangFragment fragment = new SuyangFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fragment without arguments never calls loadPageData from here.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            loadPageData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //在这里直接设置状态栏高度
        View viewStatusBar = view.findViewById(R.id.viewBar);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // The cast assumes the placeholder sits in a LinearLayout; its height is set to the status
        // bar height so the content starts below the bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        viewStatusBar.setLayoutParams(params);

        //监听年级切换的消息
        LiveBus.get("lb_key_uber_select_grade", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String event) {
                loadPageData();
            }
        });

    }

    private void setupTabs(TemplatePageBean templatePageBean) {
        // The pager and the tab strip are looked up from the view, so nothing is built before the
        // view exists or when the page has no components.
        if (getView() == null || templatePageBean == null || templatePageBean.getComponent().isEmpty()) {
            return;
        }
        Component component = findComponent("optioncard", templatePageBean);
        if (component == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The field is replaced before the pages are built; the delayed colour task below reads
        // the field when it runs, not this list.
        options = component.getSetStyle().getOptionList();
        int jumpIndex = 0;

        // 获取所有tab的url列表，供频道切换器使用
        ArrayList<String> tabUrls = new ArrayList<>();
        for (Option option : options) {
            tabUrls.add(option.getUrl());
        }

        for (int i = 0; i < options.size(); i++) {
            names.add(options.get(i).getName());
            // 如果是频道切换器，传递tab位置和所有tab url信息
            if (i == 0 && isChannelUrl(options.get(i).getUrl())) {
                fragments.add(UrlFragmentRouter.INSTANCE.createChannelFragment(
                        options.get(i).getName(), options.get(i).getUrl(), i, tabUrls));
            } else {
                fragments.add(UrlFragmentRouter.INSTANCE.createFragment(options.get(i).getName(), options.get(i).getUrl(), i));
            }
            // The first match wins. For example, with pendingAlias "alias=x" and the URLs at index
            // 2 and 4 both containing it, jumpIndex becomes 2 and the alias is cleared, so index 4
            // is never checked.
            if (jumpIndex == 0) {
                if (!TextUtils.isEmpty(pendingAlias)) {
                    String url = options.get(i).getUrl();
                    if (!TextUtils.isEmpty(url) && url.contains(pendingAlias)) {
                        jumpIndex = i;
                        pendingAlias = "";
                    }
                }
            }
        }
        NoScrollViewPager childVp = getView().findViewById(R.id.childVP);
        childVp.setPagingEnabled(true);
        if (pagerAdapter == null) {
            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        }
        pagerAdapter.setFragments(fragments);
        pagerAdapter.offsetItemIds(20);
        pagerAdapter.notifyDataSetChanged();
        childVp.setAdapter(pagerAdapter);
        // All pages are kept alive; with a single option the limit is 0, which ViewPager raises to
        // its minimum of 1.
        childVp.setOffscreenPageLimit(fragments.size() - 1); //预加载
        // Listeners are cleared first so that repeated rebuilds do not stack them.
        childVp.clearOnPageChangeListeners();
        childVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Trace: on page 1 the user swipes to activity page 2, so selectTab(true, 1, 2)
                // schedules a return to 1 and currentPosition becomes 2. Then onPageSelected(1)
                // runs selectTab(true, 2, 1), which recolours and returns, and currentPosition
                // becomes 1.
                if (position == currentPosition) {
                    return;
                }
                selectTab(true, currentPosition, position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        MainTab mTabSegment = getView().findViewById(R.id.mainTab);
        mTabSegment.setupTabs(getActivity(), names, childVp, jumpIndex);
        // The index is copied into an effectively final local for the lambda.
        int indexFragment = jumpIndex;
        // The starting page's colour is applied after a delay, reading the options present at that
        // moment.
        ThreadUtils.INSTANCE.runOnMainThreadDelayed(100L, () -> {
            if (options != null && !options.isEmpty()) {
                applyBackgroundColor(options.get(indexFragment).getBgcolor());
            }
        });
    }

    /**
     * For a page past the first, returns the URL from "alias=" to the end. For example,
     * "p.json?alias=ab&k=1" gives "alias=ab&k=1". The first page, or a URL without "alias=", gives
     * "".
     */
    private String getCurrentAlias() {
        if (currentPosition <= 0) {
            return "";
        }
        if (!isValidIndex(currentPosition)) return "";
        String url = options.get(currentPosition).getUrl();
        return (!TextUtils.isEmpty(url) && url.contains("alias=")) ? url.substring(url.indexOf("alias=")) : "";
    }

    /**
     * Returns the first component whose type equals componentType, or null when none does.
     */
    private Component findComponent(String componentType, TemplatePageBean bean) {
        Component targetComponent = null;
        for (Component component : bean.getComponent()) {
            if (componentType.equals(component.getComponent())) {
                targetComponent = component;
                break;
            }
        }
        return targetComponent;
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.component_fragment_suyang;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showError2(String message) {

    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // A null user is ignored; any other value reloads the page with the current cache.
        viewModel.getUserInfoLiveData().observe(this, new Observer<CacheUserInfo>() {
            @Override
            public void onChanged(CacheUserInfo cacheUserInfo) {
                if (cacheUserInfo == null) {
                    return;
                }
                loadPageData();
            }
        });
        // The payload is cast to TemplateAllDataBean and handed to the view model to rebuild the
        // page from it.
        LiveBus.get("version.json").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                TemplateLogger.deleteTemplate("template version changed to refresh home page.");
                if (viewModel != null) {
                    viewModel.updateHomeTemplate((TemplateAllDataBean) data);
                }
            }
        });
        // Every emitted page rebuilds the tabs. Exceptions are only printed, and onDataRefreshed
        // is skipped when setupTabs throws.
        viewModel.getTemplatePageLiveData().observe(SuyangFragment.this, new Observer<TemplatePageBean>() {
            @Override
            public void onChanged(TemplatePageBean dataBean) {
                try {
                    setupTabs(dataBean);
                    viewModel.onDataRefreshed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Switches to the tab whose URL matches the requested one; requests are ignored until the
        // options exist.
        LiveBus.get("lb_key_home_fragment", String.class).observe(this, targetUrl -> {
            if (TextUtils.isEmpty(targetUrl) || options == null || options.isEmpty()) {
                return;
            }
            int targetIndex = -1;
            for (int i = 0; i < options.size(); i++) {
                // 比较 url 中 .json 后面的部分
                if (isSameJsonUrl(targetUrl, options.get(i).getUrl())) {
                    targetIndex = i;
                    break;
                }
            }
            // Neither a miss (-1) nor a match on the first tab moves the pager. selectTab is told
            // this is not a swipe, so for an ordinary page it calls setCurrentItem.
            if (targetIndex > 0) {
                selectTab(false, currentPosition, targetIndex);
            }
        });
    }

    /**
     * When both URLs contain ".json" past position 0, the parts from it onward are compared. For
     * example, "a/home.json?p=1" and "b/c/home.json?p=1" match. Otherwise the whole strings must
     * be equal.
     */
    private boolean isSameJsonUrl(String url1, String url2) {
        if (url1 == null || url2 == null) {
            return false;
        }
        int index1 = url1.indexOf(".json");
        int index2 = url2.indexOf(".json");
        if (index1 > 0 && index2 > 0) {
            return url1.substring(index1).equals(url2.substring(index2));
        }
        return url1.equals(url2);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            if (firstBecomeVisible) {
                ThreadUtils.INSTANCE.runOnMainThreadDelayed(50L, () -> applyStatusBarStyle(currentPosition));
            } else {
                firstBecomeVisible = true;
            }
        }
    }

    @Override
    public SuyangFragmentViewModel createViewModel() {
        // An existing view model is kept, so repeated calls return the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(SuyangFragmentViewModel.class);
        }
        return viewModel;
    }

    // 标志位：是否已经触发了首次可见性变化
    public boolean firstBecomeVisible = false;

    // 加载页面数据
    private void loadPageData() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String stageCode = "";
        String gradeCode = "";
        SelectStageInfo selectStageInfo = StageCacheReader.loadSelectedStage("");
        if (selectStageInfo != null) {
            stageCode = selectStageInfo.getStageCode();
            gradeCode = selectStageInfo.getGradeCode();
        }
        if (TextUtils.isEmpty(stageCode)) {
            stageCode = "0001";
        }
        if (TextUtils.isEmpty(gradeCode)) {
            gradeCode = "0001";
        }
        TemplateLogger.deleteTemplate("suyangPage->"+url+"|"+stageCode+"|"+gradeCode);
        // The URL must be published before loadPage, because the view model builds its page loader
        // from this value on first use and keeps that URL afterwards.
        viewModel.getUrlLiveData().setValue(url);
        viewModel.loadPage(stageCode, gradeCode);
    }

    /**
     * 根据数据来源和索引选择标签
     * @param isViewPageSelected 是否由 ViewPager 切换触发
     * @param tabIndexFragment 当前索引
     * @param clicked 选中索引
     */
    private void selectTab(boolean isViewPageSelected, int tabIndexFragment, int clicked) {
        // Indexes past the end of options are ignored.
        if (!isValidIndex(clicked)) return;
        Option option = options.get(clicked);
        String url = option.getUrl();
        // The colour changes before the activity check, so a plain swipe also recolours the top
        // bar.
        applyBackgroundColor(option.getBgcolor());
        boolean isActivity = isActivityUrl(url);
        // On a swipe to an ordinary page the pager is already there, so nothing else is needed.
        if (isViewPageSelected && !isActivity) {
            return;
        }
        if (isActivity) {
            // An activity option is not kept as the shown page: after 300 ms the pager returns to
            // tabIndexFragment, while the URL is opened at once.
            ThreadUtils.INSTANCE.runOnMainThreadDelayed(300L, () -> {
                binding.childVP.setCurrentItem(tabIndexFragment, true);
            });
            if (!TextUtils.isEmpty(url)) {
                UrlRouter.INSTANCE.openUrl(getContext(), url);
            }
        } else {
            // This triggers onPageSelected, which calls selectTab again as a swipe; that second
            // call only recolours.
            binding.childVP.setCurrentItem(clicked, true);
        }
    }

    private boolean isActivityUrl(String url) {
        // Only URLs carrying "cuparam=" are parsed; the option counts as an activity when the
        // parsed "style" contains "activity".
        if (!TextUtils.isEmpty(url) && url.contains("cuparam=")) {
            Bundle bundle = UrlRouter.INSTANCE.parseCuParam(url);
            return bundle.getString("style", "").contains("activity");
        }
        return false;
    }

    private boolean isChannelUrl(String url) {
        return !TextUtils.isEmpty(url) && url.contains("type=channel");
    }

    private boolean isValidIndex(int index) {
        // True when options is non-empty and index is below its size. For example, with three
        // options 2 passes and 3 fails.
        return options != null && !options.isEmpty() && options.size() >= (index + 1);
    }

    /**
     * A colour that parses to transparent changes nothing. Luminance at or above 0.5 selects dark
     * status bar text, for example 1.0 for white, while black (0) keeps light text. Any exception,
     * including a missing view, is only printed.
     */
    private void applyBackgroundColor(String bgColor) {
        try {
            int color = ColorParser.INSTANCE.parseColor(bgColor);
            if (color == Color.TRANSPARENT) return;
            getView().findViewById(R.id.layoutTop).setBackgroundColor(color);
            boolean isLightColor = ColorUtils.calculateLuminance(color) >= 0.5;
            ViewUtils.setStatusBarDarkFont(getActivity(), isLightColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the status bar text for the page at index, with the same transparent and luminance
     * rules as applyBackgroundColor but without touching the top bar.
     */
    private void applyStatusBarStyle(int index) {
        try {
            if (!isValidIndex(index)) return;
            String bgcolor = options.get(index).getBgcolor();
            int color = ColorParser.INSTANCE.parseColor(bgcolor);

            if (color == Color.TRANSPARENT) return;
            boolean isLightColor = ColorUtils.calculateLuminance(color) >= 0.5;
            ViewUtils.setStatusBarDarkFont(getActivity(), isLightColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs the view to exist, since the pager is looked up from it.
     */
    public NoScrollViewPager getChildPager() {
        return getView().findViewById(R.id.childVP);
    }
}
