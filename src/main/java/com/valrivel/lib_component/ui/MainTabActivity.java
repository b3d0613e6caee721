/*
 * Main tabbed screen: it builds its bottom menu and a ViewPager of fragments from template data
 * supplied by MainTabActivityViewModel. showLoading2 checks the template cache, then asks the view
 * model to refresh and the repository to prefetch. onRetry subscribes to the view model's tab
 * data, which is rendered by renderTemplatePage, and to the "version.json" bus event, which hands
 * new template data back to the view model. Rendering rebuilds the menu, the fragments and the
 * pager adapter, then selects tab 0 after a short delay. Menu taps move the pager, and pager
 * swipes update the selected menu item.
 */
package com.valrivel.lib_component.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_component.R;
import com.valrivel.lib_component.adapter.ViewPagerAdapter;
import com.valrivel.lib_component.bean.TemplateAllDataBean;
import com.valrivel.lib_component.bean.base.Icon;
import com.valrivel.lib_component.bean.base.TemplatePageBean;
import com.valrivel.lib_component.databinding.ComponentActivityMainTabBinding;
import com.valrivel.lib_component.vm.MainTabActivityViewModel;
import com.valrivel.lib_component.widget.BottomButton;

import app.core.TemplateLogger;
import app.core.ThreadUtils;

import app.route.UrlFragmentRouter;

import app.template.TemplateRepository;

import java.util.ArrayList;
import java.util.List;



import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/Component/MainTabActivity")
public class MainTabActivity extends BaseMvvmActivity<ComponentActivityMainTabBinding, MainTabActivityViewModel> {
    /**
     * Rebuilt on every render, with one fragment per template icon and in the same order as the
     * menu items.
     */
    public List<Fragment> fragments;
    public int selectedIndex = 0;
    // index of the tab that shows a red dot, -1 if none
    public int dotIndex = -1;
    /**
     * Kept from the last render so that selectTab can index it by menu order; it stays null until
     * a non-empty template has been rendered.
     */
    public List<Icon> icons;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);
        setTitleBarVisible(false);
    }

    /**
     * Hook run before every menu selection; returning true consumes the tap without moving the
     * pager. Here it never intercepts.
     */
    public boolean shouldInterceptMenuItem(MenuItem item) {
        return false;
    }

    private void setupViewPager(List<Fragment> fragmentList) {
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A re-render's pages get item ids past the old ones, or the pager would put the old
        // pages back under the new tabs.
        ViewPagerAdapter old = (ViewPagerAdapter) binding.mainViewPager.getAdapter();
        mAdapter.idOffset = old == null ? 0 : old.getItemId(old.getCount());
        mAdapter.setFragments(fragmentList);
        binding.mainViewPager.setAdapter(mAdapter);
        // Keeping size minus one pages offscreen keeps every tab's fragment alive; with four tabs
        // the limit is 3. With a single tab the value is 0, which ViewPager raises to its minimum
        // of 1.
        binding.mainViewPager.setOffscreenPageLimit(fragmentList.size() - 1);
        binding.mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the bottom menu to swipes; the position is used as the item id, matching
                // the ids given to menu items during rendering.
                binding.mainBottomMenu.setSelectedItemId(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Runs in full on each new template page, clearing the old menu first so that items are not
     * duplicated.
     */
    private synchronized void renderTemplatePage(TemplatePageBean pageBean) {
        BottomButton navigationView = binding.mainBottomMenu;
        navigationView.clearMenu();
        navigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        navigationView.setItemIconTintList(null);
        ColorStateList textTint = getResources().getColorStateList(R.color.bottom_btn_selected_color);
        navigationView.setItemTextColor(textTint);

        // Rendering needs a non-null page whose first component has a non-empty icon list. An
        // empty component list makes get(0) throw, which the caller's try block catches and
        // prints.
        if (pageBean != null && !pageBean.getComponent().get(0).getSetStyle().getIconList().isEmpty()) {
                 icons = pageBean.getComponent().get(0).getSetStyle().getIconList();
                 fragments = new ArrayList<>();
                 dotIndex = -1;
                for (int i = 0; i < icons.size(); i++) {

                    navigationView.addMenuItem(icons.get(i).getIconText(), i, icons.get(i).getInactive(), icons.get(i).getIconPic());
                    navigationView.getMenu().getItem(i).setIcon(getNavBackground(i));
                    // Later flagged icons overwrite earlier ones, so with dot flags false, true,
                    // false, true the value of dotIndex ends as 3.
                    if(icons.get(i).isDot()){
                        dotIndex=i;
                    }
                    // Returning true consumes long presses on each item view, so the default
                    // long-press behaviour does not run.
                    navigationView.findViewById(i).setOnLongClickListener(v -> true);

                    Fragment fragment = UrlFragmentRouter.INSTANCE.createFragment(icons.get(i).getIconText(),icons.get(i).getUrl(),i);
                    fragments.add(fragment);
                }
                navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        if(shouldInterceptMenuItem(item)){
                            return true;
                        }
                        return selectTab(item);
                    }
                });
                setupViewPager(fragments);


            // Selecting tab 0 is delayed by 50 ms on the main thread, which lets the new adapter
            // and menu settle before the first selection.
            ThreadUtils.INSTANCE.runOnMainThreadDelayed(50L, () -> selectTabAt(0));



        }
    }
    private int getNavBackground(int pos) {
        // Positions 0, 1 and 2 map to their own backgrounds; position 3 and any higher position
        // get 0.
        switch (pos) {
            case 0:
                return R.drawable.bottom_button_bg1;
            case 1:
                return R.drawable.bottom_button_bg2;
            case 2:
                return R.drawable.bottom_button_bg4;
            case 3:
                return 0;
        }
        return 0;
    }
    private void loadTemplateData() {

        // The refreshed tab data reaches renderTemplatePage only through the observer that onRetry
        // registers.
        viewModel.refreshTabbar();
        // The version check posts "version.json" when the server's templates differ from the
        // stored ones.
        TemplateRepository.INSTANCE.prefetch();
    }
    private boolean selectTab(@Nullable MenuItem menuItem) {
        // The item id is used as the pager page, and the menu order is used to index icons.
        int position = menuItem.getItemId();
        int tempIndex=menuItem.getOrder();
        Icon message_spec=icons.get(tempIndex);
        binding.mainViewPager.setCurrentItem(position);
        setStatusBarMode(0);

        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.component_activity_main_tab;
    }
    public List<Icon> getIcons() {
        return icons;
    }

    @Override
    public MainTabActivityViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(MainTabActivityViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void showLoading2() {
        // Both the success and error paths continue to loadTemplateData; an error is only logged,
        // through TemplateLogger, first.
        TemplateRepository.INSTANCE.checkCache(new TemplateRepository.Callback<Boolean>() {
            @Override
            public void onSuccess(@org.jetbrains.annotations.Nullable Boolean data) {
                loadTemplateData();
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull String msg) {
                TemplateLogger.queueTemplate(msg);
                loadTemplateData();
            }
        });
    }
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
    @Override
    public void hideLoading() {
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The bus event carries a TemplateAllDataBean, which is cast and passed to the view model
        // so that new server templates lead to a fresh render.
        LiveBus.get("version.json").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                TemplateLogger.deleteTemplate("template version changed to refresh main page.");
                if (viewModel!=null) {
                    viewModel.loadTabbarFromTemplate((TemplateAllDataBean) data);
                }
            }
        });
        viewModel.getTabbarData().observe(this, new Observer<TemplatePageBean>() {
            @Override
            public void onChanged(TemplatePageBean pageBean) {
                try {
                    renderTemplatePage(pageBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Acts only after a render has flagged some tab with a dot; while dotIndex is -1, both showing
     * and removing are skipped.
     */
    public void updateDotBadge(boolean show) {
        BottomButton bottomNav = binding.mainBottomMenu;

        if (dotIndex>=0 && bottomNav != null) {
            if (show) {
                // 显示红点
                bottomNav.showRedDot(dotIndex);
            } else {
                // 移除红点
                bottomNav.removeRedDot(dotIndex);
            }
        }
    }

    /**
     * Does nothing while the menu is empty; otherwise the position must be a valid menu index,
     * because getItem is called on it directly.
     */
    public void selectTabAt(int position) {
        if(binding.mainBottomMenu.getMenu().size()>0)
            selectTab(binding.mainBottomMenu.getMenu().getItem(position));
    }


}
