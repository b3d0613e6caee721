/*
 * Builds the "me" tab: a component list whose header shows the user's name and avatar, a grade
 * selector, several counters and a membership banner. onRetry binds the header first, then
 * registers LiveBus and LiveData observers that copy values into header views. It then calls
 * initAdapter, which creates the list adapter and attaches the header through onTemplateBound. Bus
 * events and view model calls set LiveData values, and observers draw them, so data moves one way
 * into the header. onActivityCreated chooses the template address and asks the view model to load
 * the page. Each time the fragment becomes visible it refreshes product info and redraws the list.
 */
package com.solrino.module_me;

import util.JsonUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solrino.module_me.bean.UserProdInfoBean;
import com.solrino.module_me.databinding.MeListHeaderviewBinding;
import com.solrino.module_me.viewmodel.MeFragmentViewModel;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.base.BaseMultiListAdapter;
import com.valrivel.lib_component.databinding.ComponentLayoutListBinding;
import com.valrivel.lib_component.ui.fragment.BaseComponentFragment;

import app.widget.component.BaseComponent;
import app.widget.component.SubjectEntryComponent;

import java.util.ArrayList;
import java.util.List;

import app.common.RoleNameUtils;

import data.ComponentData;
import data.ItemBinderCallback;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.image.AvatarLoader;

import app.core.StageCacheReader;

import app.route.DslRegistry;

/**
 * 我的 fragment
 */
@Route(path = "/user/main/parent/fragment")
public class MeFragmentParent extends BaseComponentFragment<MeFragmentViewModel> {
    /**
     * Default template address, used when the arguments carry no non-empty "url";
     * onActivityCreated stores it in getCacheJson before loadTemplatePage runs.
     */
    public String headerUrl = "7091276982536315720.json?type=7091276982536315716&alias=7091276982536315715";

    /**
     * Created in onRetry; every observer, updateGradeName and onTemplateBound dereference it, so
     * they all depend on onRetry having bound it first.
     */
    public MeListHeaderviewBinding headerBinding;
    public static final String TAG2 = "MeFragmentParent:::";
    @Override
    public void initVariable() {

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Inflated with no parent, so the root view is not attached anywhere here; onTemplateBound
        // later adds it to the adapter as the list header.
        headerBinding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.me_list_headerview, null));
        // With a lifecycle owner set, data-bound expressions on viewModel in the header layout
        // update when its LiveData changes.
        headerBinding.setLifecycleOwner(getActivity());
        headerBinding.setViewModel(viewModel);
        headerBinding.gradeText.setOnClickListener(v -> {
            ((MeFragmentViewModel) viewModel).navigateSelectGrade();
        });
        ((MeFragmentViewModel) viewModel).getCountText().observe(this, integer -> {
            // Values reach getCountText from the "lb_key_uber_get" bus below, which drops empty
            // payloads before setting them.
            headerBinding.uberNumText.setText(integer);
        });
        LiveBus.get("lb_key_uber_get", String.class)
                .observe(this, integer -> {

// 先判空,过滤无效数据
                    if (TextUtils.isEmpty(integer)) {
                        // Null or empty payloads are dropped, so the counter keeps its last shown
                        // value instead of going blank.
                        return;
                    }

                    ((MeFragmentViewModel) viewModel).getCountText().setValue(integer);
                });
        LiveBus.get("lb_key_user_detail_info", String.class)
                .observe(this, s -> {
                    // The bus carries the user as a JSON string; it is parsed and pushed into
                    // getUserInfo, whose observer below redraws the name and avatar.
                    CacheUserInfo info = JsonUtils.fromJson(s, CacheUserInfo.class);
                    ((MeFragmentViewModel) viewModel).getUserInfo().setValue(info);
                });
        ((MeFragmentViewModel) viewModel).getUserInfo().observe(this, new Observer<CacheUserInfo>() {
            @Override
            public void onChanged(CacheUserInfo cacheUserInfo) {
                // The value is read without a null check, so anything set on getUserInfo is
                // expected to be non-null.
                String bizRealName = cacheUserInfo.getBizRealName();
                headerBinding.nameText.setText(RoleNameUtils.formatName(bizRealName));
                    AvatarLoader.loadAvatar(cacheUserInfo.getUserName(), bizRealName, headerBinding.avatarImage);
            }
        });
        // Must run after headerBinding is bound, because initAdapter ends in onTemplateBound,
        // which adds headerBinding's root as the list header.
        initAdapter();
        //接收全局年级切换变化
        LiveBus.get("lb_key_uber_select_grade", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The payload is ignored; the grade name is read again from the stage cache on
                // every broadcast.
                updateGradeName();
            }
        });

        setRefreshEnabled(false);
        ((MeFragmentViewModel) viewModel).getProdInfo().observe(this, new Observer<UserProdInfoBean>() {
            @Override
            public void onChanged(UserProdInfoBean userProdInfoBean) {
                // Null values are skipped, but getData() is not checked, so a non-null bean is
                // expected to carry data.
                if (userProdInfoBean != null) {
                    headerBinding.couponNumText.setText(userProdInfoBean.getData().getCouponCount());
                    headerBinding.myOrderNumText.setText(userProdInfoBean.getData().getOrderCount());
                    String suitesState = userProdInfoBean.getData().getSuitesState();  //套餐状态
                    String enableDay = userProdInfoBean.getData().getEnableDay(); //剩余可用天数
                    // Without these defaults, string concatenation would print "null" in the
                    // banner text.
                    if (enableDay == null){
                        enableDay = "0";
                    }
                    String disableDay = userProdInfoBean.getData().getDisableDay(); //已失去权益天数
                    if (disableDay == null){
                        disableDay = "0";
                    }
                    String chargeCount = userProdInfoBean.getData().getChargeCount();
                    if (chargeCount == null){
                        chargeCount = "0";
                    }
                    String userProdInfoBean1Name = userProdInfoBean.getData().getMemberSuitesName();
                    if (userProdInfoBean1Name == null){
                        // Fallback member name, so the banner reads "您已获得会员权益30天" when the name is
                        // missing and enableDay is "30".
                        userProdInfoBean1Name = "会员";
                    }

                    // suitesState chooses one of three banner styles. "1" shows days remaining
                    // with a black button. "3" shows days lost with an orange button on the grey
                    // background. Any other value, including null, shows a bold 18sp title and
                    // hides the description.
                    if ("1".equals(suitesState)){//已经授权
                        headerBinding.vipTitleText.setText("您已获得"+userProdInfoBean1Name+"权益"+enableDay+"天");

                        headerBinding.vipTitleText.setTextSize(14);
                        headerBinding.vipTitleText.setTextColor(getResources().getColor(R.color.me_has_vip_text_color));
                        // Each branch sets size, colour, typeface, description visibility and
                        // button background again, because the same header is reused and a later
                        // state must fully replace the styling of an earlier one.
                        headerBinding.vipTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        headerBinding.vipDescText.setVisibility(View.VISIBLE);
                        headerBinding.vipDescText.setText("已有"+chargeCount+"位家长为孩子开通优教会员");

                        headerBinding.buyLayout.setBackground(getResources().getDrawable(R.drawable.me_bg_black_with_corner));
                        headerBinding.buyText.setTextColor(getResources().getColor(R.color.white));
                        headerBinding.buyText.setText("立即查看");
                        headerBinding.iconArrow.setImageResource(R.mipmap.me_icon_right_white);
                        headerBinding.backgroundImage.setImageResource(R.mipmap.me_vip_bg_yellow);
                    }else if ("3".equals(suitesState)){//权益已失效
                        headerBinding.vipTitleText.setText("您已失去"+userProdInfoBean1Name+"权益"+disableDay+"天");

                        headerBinding.vipTitleText.setTextSize(14);
                        headerBinding.vipTitleText.setTextColor(getResources().getColor(R.color.me_vip_text_color));
                        headerBinding.vipTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                        headerBinding.vipDescText.setVisibility(View.VISIBLE);
                        headerBinding.vipDescText.setText("已有"+chargeCount+"位家长为孩子开通优教会员");

                        headerBinding.buyLayout.setBackground(getResources().getDrawable(R.drawable.me_bg_orage_with_corner));
                        headerBinding.buyText.setTextColor(getResources().getColor(R.color.white));
                        headerBinding.buyText.setText("立即续费");
                        headerBinding.iconArrow.setImageResource(R.mipmap.me_icon_right_white);
                        headerBinding.backgroundImage.setImageResource(R.mipmap.me_vip_bg_grey);
                    }else {
                        headerBinding.vipTitleText.setText("VIP会员中心");
                        headerBinding.vipTitleText.setTextSize(18);
                        headerBinding.vipTitleText.setTextColor(getResources().getColor(R.color.me_vip_text_color));
                        headerBinding.vipTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                        headerBinding.vipDescText.setVisibility(View.GONE);

                        // A null background removes the black or orange drawable that an earlier
                        // state may have set.
                        headerBinding.buyLayout.setBackground(null);
                        headerBinding.buyText.setTextColor(getResources().getColor(R.color.me_vip_text_color));
                        headerBinding.buyText.setText("立即开通");
                        headerBinding.iconArrow.setImageResource(R.mipmap.me_icon_right_yellow);

                        headerBinding.backgroundImage.setImageResource(R.mipmap.me_vip_bg_yellow);
                    }
                }
            }
        });

        LiveBus.get("lb_key_prod_suites_state_user", String.class).observe(this, s -> {
        });
        // Shows the cached grade once at build time, before any grade-change broadcast arrives.
        updateGradeName();

    }

    /**
     * Builds a list with one ComponentData entry using the group-list layout. On each bind,
     * convert maps the row's view type through DslRegistry to a class name and creates a new
     * component by reflection. Any failure, such as an unknown id, is caught and printed, and that
     * row is left unbound.
     */
    private void initAdapter() {
        List<ComponentData> componentDataList = new ArrayList<>();

        ComponentData i = new ComponentData(-1482272867, com.valrivel.lib_component.R.layout.component_widget_group_list, null);
        componentDataList.add(i);

        listAdapter = new BaseMultiListAdapter<>(componentDataList, new ItemBinderCallback() {
            @Override
            public void convert(Context context, BaseViewHolder viewHolder, ComponentData data) {
                // The value is the row's view type, not its adapter position; it is the id passed
                // to DslRegistry.
                int position = viewHolder.getItemViewType();
                BaseComponent component;
                try {
                    component = (BaseComponent) Class.forName(DslRegistry.getClassNameById(position)).newInstance();
                    // SubjectEntryComponent is bound through setAliasesAndConvert with a null
                    // final argument; every other component uses bindView.
                    if (component instanceof SubjectEntryComponent) {
                        ((SubjectEntryComponent) component).setAliasesAndConvert(context, viewHolder, data,null);
                    } else {
                        component.bindView(context, viewHolder, data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ((ComponentLayoutListBinding) binding).rvComponentList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ComponentLayoutListBinding) binding).rvComponentList.setAdapter(listAdapter);

        // Runs after listAdapter is assigned, because onTemplateBound adds the header to it.
        onTemplateBound();

    }

    private View headerView() {
        return headerBinding.getRoot();
    }

    private void updateGradeName() {
        // Loads the selected stage with an empty-string argument and shows its grade name
        // directly.
        String targetGrade = StageCacheReader.loadSelectedStage("").getGradeName();
        headerBinding.gradeName.setText(targetGrade);
    }

    @Override
    public void onTemplateBound() {
        // 添加头部
        listAdapter.addHeaderView(headerView());
    }

    @Override
    public void showError2(String msg) {

    }

    @Override
    public MeFragmentViewModel createViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes;
        // it is also stored in the viewModel field the observers use.
        viewModel = new ViewModelProvider(this).get(MeFragmentViewModel.class);
        return viewModel;
    }

    @Override
    public void openFragmentWithBundle(String action, Bundle bundle) {

    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Becoming visible posts an empty string on the refresh bus, asks the view model to
        // refresh product info, and rebinds every row, which builds each component again through
        // convert.
        if (isVisible) {
            LiveBus.get("lb_key_refresh_pdgrant", String.class).post("");
            viewModel.refreshProdInfoIfPermitted();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // With no arguments nothing is loaded. With arguments but no usable "url", the default
        // headerUrl is used.
        if (getArguments() != null) {

            String url = getArguments().getString("url");
            if (url != null && !TextUtils.isEmpty(url)) {
                headerUrl = url;
            }
            if (viewModel != null) {
                ((MeFragmentViewModel) viewModel).getCacheJson().setValue(headerUrl);
            }
            // The template page loads only after the cache address has been set on the view model.
            viewModel.loadTemplatePage();
        }
    }

    @Override
    public void onRefresh() {

    }
}
