/*
 * Base screen that builds its view model and data-binding layout in onCreate, then sets up the
 * skin-driven status bar, a loading popup and a reminder service. onCreate creates the view model
 * first and registers it as a lifecycle observer, inflates the binding, then calls onRetry,
 * showLoading2 and the initData hook, adds a RemindReceiverObserver and starts RemindService.
 * showError2, dismissLoading and onRefresh share the loadingPopup and loadingAnimation fields: the
 * first creates and shows them, and the other two stop the animation and close the popup.
 * Night-mode configuration changes switch skins, and each skin application reapplies the status
 * bar style.
 */
package com.valrivel.lib_base.mvvm;

import com.blankj.utilcode.util.ServiceUtils;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.valrivel.lib_base.base.BaseActivity;
import com.valrivel.lib_base.mvvm.viewmodel.BaseViewModel;
import com.valrivel.lib_base.receiver.RemindReceiverObserver;
import com.valrivel.lib_base.receiver.RemindService;
import com.renlavik.lib_base.R;

import com.gyf.immersionbar.ImmersionBar;

import skin.support.widget.SkinCompatSupportable;

import app.session.LoadingView;

import skin.support.SkinCompatManager;

import skin.support.content.res.SkinCompatResources;

import app.log.Logger;

public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel>
        extends BaseActivity implements LoadingView, SkinCompatSupportable {
    /**
     * Null when createViewModel returns null; every use in this class checks for that.
     */
    public VM viewModel;
    /**
     * Set by initBinding during onCreate.
     */
    public V binding;
    // 自定义loading需要用到的
    public LoadingPopupView loadingPopup;
    /**
     * Background of iv_loading_image in the popup layout, cast to AnimationDrawable; stays null if
     * that view is absent.
     */
    public AnimationDrawable loadingAnimation;

    /**
     * Layout inflated by initBinding; it must be a data-binding layout whose generated class is V.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * May return null, in which case no lifecycle observer is added and onRetry returns at once.
     */
    public abstract VM createViewModel();

    /**
     * Hook run after the binding exists and showLoading2 has run, but before the reminder observer
     * and service are set up.
     */
    public void initData() {
    }

    /**
     * Registers the view model as a lifecycle observer so its lifecycle callbacks follow this
     * activity.
     */
    private void initViewModel2() {
        viewModel = createViewModel();
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // LiveData expressions in the layout then follow this activity's lifecycle.
        binding.setLifecycleOwner(this);
    }

    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        // Default value from the app's own resources.
        boolean useDarkStatus = getResources().getBoolean(R.bool.use_dark_status);
        // A non-zero id means the active skin defines use_dark_status, and its value replaces the
        // default.
        int darkStatusId = SkinCompatResources.getInstance().getTargetResId(this, R.bool.use_dark_status);
        if (darkStatusId != 0) {
            useDarkStatus = SkinCompatResources.getInstance().getSkinResources().getBoolean(darkStatusId);
        }
        // A dark status bar gets light icons (dark font false), and a light one gets dark icons.
        if (useDarkStatus) {
            ImmersionBar.with(this).statusBarDarkFont(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void showError2(String errorMessage) {
        // The popup and its animation are built on the first call and reused on later calls.
        if (loadingPopup == null) {
            loadingPopup = new com.lxj.xpopup.XPopup.Builder(this).asLoading("", R.layout.widget_loading_popwindow);
            // Turns off the dimmed shadow behind the popup.
            if (loadingPopup.popupInfo != null) {
                loadingPopup.popupInfo.hasShadowBg = false;
            }
            ImageView iv_loading_image = loadingPopup.findViewById(R.id.iv_loading_image);
            if (iv_loading_image != null) {
                loadingAnimation = (AnimationDrawable) iv_loading_image.getBackground();
            }
        }
        loadingPopup.show();
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    /**
     * Does nothing if showError2 never created the popup.
     */
    public void dismissLoading() {
        if (loadingPopup != null) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            loadingPopup.dismiss();
        }
    }

    /**
     * Called when a skin is applied, so the status bar icon colour follows the new skin.
     */
    @Override
    public void applySkin() {
        initStatusBar();
    }

    @Override
    public void onRetry() {
        if (viewModel == null) {
            return;
        }
        // Each call adds another observer; when the view model fires its show-dialog event, this
        // activity finishes.
        viewModel.getUiChangeEvent().getShowDialogEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (loadingPopup != null) {
            if (loadingAnimation != null) {
                loadingAnimation.stop();
            }
            // Same steps as dismissLoading, but the popup closes through smartDismiss.
            loadingPopup.smartDismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before the binding, onRetry and initData, so all of them can
        // use it.
        initViewModel2();

        initBinding();
        onRetry();
        showLoading2();
        initData();

        // Observer bound to this activity's lifecycle.
        RemindReceiverObserver observer = new RemindReceiverObserver(this);
        getLifecycle().addObserver(observer);

        startRemindService();
    }

    public void startRemindService() {
        // Any exception from starting the service is printed and swallowed, so onCreate still
        // completes.
        try {
            //启动service
            ServiceUtils.startService(RemindService.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // The skin-aware delegate lets skin changes reach the views created for this activity.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the night bits of uiMode are compared; an undefined night mode matches neither case
        // and leaves the skin unchanged.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            //夜间模式
            case Configuration.UI_MODE_NIGHT_YES:
                Logger.log("=======", "=====开启夜间模式====");
                SkinCompatManager.getInstance().loadSkin("night", 1);
                break;
            //白天模式
            case Configuration.UI_MODE_NIGHT_NO:
                Logger.log("=======", "=====关闭夜间模式====");
                SkinCompatManager.getInstance().restoreDefaultTheme();
                break;
        }
    }
}
