/*
 * Parent-side home screen built on HomeFragment, adding user-info and business-popup handling.
 * createViewModel makes a DynamicParentHomeFragmentViewModel once and then subscribes to two
 * LiveBus keys and pings the message service. A user-detail JSON event is stored in the view model
 * and triggers notifyRendered. A popup event becomes a BusinessPopupView, shown only while
 * visibilityLive is true. onVisibleChanged keeps that flag current and tells BizPopManager to show
 * or refresh popups when the tab appears.
 */
package com.solrino.module_main.ui.home;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.valrivel.lib_base.bean.BizPopEventBean;
import com.valrivel.lib_base.bean.CacheUserInfo;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_base.config.AppConfig;
import com.valrivel.lib_component.ui.fragment.HomeFragment;
import com.valrivel.lib_component.ui.fragment.HomeFragmentViewModel;
import com.valrivel.lib_widget.dialog.bizdialog.BusinessPopupView;

import app.navigation.BizPopManager;

import com.lxj.xpopup.XPopup;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.alibaba.android.arouter.launcher.ARouter;

import ui.Pausable;

import util.JsonUtils;
import util.PopupHelper;

/**
 * 家长端首页页面
 */
@Route(path = "/home/main/parent/webFragment")
public class DynamicParentHomeFragment extends HomeFragment {

    /**
     * The cast holds because createViewModel is the only place here that assigns viewModel.
     */
    private DynamicParentHomeFragmentViewModel getParentViewModel() {
        return (DynamicParentHomeFragmentViewModel) viewModel;
    }

    @Override
    public HomeFragmentViewModel createViewModel() {
        // The view model is created once; later calls reuse it but still run observeEvents.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(DynamicParentHomeFragmentViewModel.class);
        }
        observeEvents();
        return viewModel;
    }

    public void observeEvents() {
        // Observed with the fragment as owner, so delivery stops when the fragment is destroyed.
        LiveBus.get("lb_key_user_detail_info", String.class).observe(this, s -> {
            CacheUserInfo userInfoBean = JsonUtils.fromJson(s, CacheUserInfo.class);
            getParentViewModel().getUserInfoData().setValue(userInfoBean);
            // In the parent view model, notifyRendered calls loadUserInfo.
            getParentViewModel().notifyRendered();
        });
        observeBizPopup();
        initMessageService();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // 记录可见变化，控制弹窗
        getParentViewModel().getVisibilityLive().setValue(isVisible);
        if (isVisible) {
            // With nothing cached, the manager is just marked visible; otherwise cached popups are
            // refreshed.
            if (BizPopManager.getInstance().isCacheEmpty()) {
                BizPopManager.getInstance().setBizPopVisible(true);
            } else {
                BizPopManager.getInstance().refreshBizPop();
            }
        }
    }

    public void initMessageService() {
        // The message service is looked up by route; a null result skips onPageLoaded.
        Pausable mService = (Pausable) ARouter.getInstance().build("/router_module_message/service_message").navigation();
        if (mService != null) {
            mService.onPageLoaded();
        }
    }

    public void observeBizPopup() {
        LiveBus.get("lb_key_bizpop", String.class).observe(this, s -> {
            // Gson returns null for empty JSON, so such events are ignored.
            BizPopEventBean eventBean = new Gson().fromJson(s, BizPopEventBean.class);
            if (eventBean == null) {
                return;
            }
            BusinessPopupView dialog = new BusinessPopupView(getContext());
            // 图片地址处理
            String template = eventBean.getTemplatePic();
            // Relative image paths are joined to the center server URL; for example "/img/a.png"
            // becomes that URL followed by "/img/a.png", while full URLs pass unchanged.
            if (!TextUtils.isEmpty(template) && template.startsWith("/")) {
                template = AppConfig.getInstance().getConfig().getCenterServerUrl() + template;
            }
            dialog.setImage(template);
            dialog.setTitleText(eventBean.getTemplateTitle());
            dialog.setStyle(eventBean.getTemplateType());
            dialog.setContentText(eventBean.getTemplateContent());
            dialog.setButtonText(eventBean.getTemplateBtnText());
            dialog.setButtonColor(eventBean.getTemplateBtnColor());
            // The first listener does nothing; the second handles the button.
            dialog.setListeners(() -> {
            }, () -> {
                // 点击按钮跳转页面
                if (TextUtils.isEmpty(eventBean.getHttpUrl())) {
                    // With no link, the tap leaves the popup open.
                    return;
                }
                ARouter.getInstance().build("/Web/common").withString("url", eventBean.getHttpUrl()).navigation();
                // 关闭弹窗
                dialog.dismiss();
            });

            // 判断弹出的页面Tab是否可见，再显示弹窗
            if (getParentViewModel().getVisibilityLive().getValue()) {
                // Events that arrive while the tab is hidden are dropped here rather than queued.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(false)
                        .customAnimator(PopupHelper.getDefaultAnimator())
                        .asCustom(dialog).show();
            }
        });
    }


}
