/*
 * Lists permission guide entries built by the view model and shows, for each one, whether all of
 * its comma-separated Android permissions are granted. initData creates the adapter and fills it.
 * onResume rewrites each entry's action text from the current grant state and refreshes the list,
 * so changes made in system settings show on return. A title-bar action asks for confirmation and
 * then launches login through the routed login service.
 */
package com.solrino.module_me.activity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solrino.module_me.R;
import com.solrino.module_me.adapter.PermissionAdapter;
import com.solrino.module_me.bean.PermissionGuideEntity;
import com.solrino.module_me.databinding.MeActivitySettingPermissionBinding;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;
import com.valrivel.lib_base.mvvm.BaseMvvmActivity;
import com.valrivel.lib_widget.dialog.ConfirmPopupView;

import ui.UserSessionView;

import java.util.ArrayList;

@Route(path = "/Me/SettingPermissionActivity")
public class SettingPermissionActivity extends BaseMvvmActivity<MeActivitySettingPermissionBinding, SettingPermissionViewModel> {

    /**
     * Created in initData. refreshPermissionActions returns early while it is still null.
     */
    public PermissionAdapter permissionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews(this);

        setTitle(getString(R.string.me_permission_title));
        setupRevokeAction();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so grants changed elsewhere appear as soon as the user comes back.
        refreshPermissionActions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_setting_permission;
    }

    @Override
    public SettingPermissionViewModel createViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SettingPermissionViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading2() {

    }

    @Override
    public void initData() {
        binding.setViewModel(viewModel);

        permissionAdapter = new PermissionAdapter(viewModel);
        // The view model builds the entries. The adapter then reaches the list through the
        // layout's binding variable, not through direct view setup.
        ArrayList<PermissionGuideEntity> list = viewModel.loadPermissionGuide(this);

        permissionAdapter.setNewData(list);
        binding.setAdapter(permissionAdapter);
    }

    private void setupRevokeAction() {
        // Reuses the title bar's right-hand text view as the entry for revoking authorization.
        TextView rightActionView = findViewById(R.id.tv_right_action);
        rightActionView.setText("授权撤回");
        rightActionView.setVisibility(View.VISIBLE);
        rightActionView.setOnClickListener(v -> {
            ConfirmPopupView confirmPopupView = new ConfirmPopupView(SettingPermissionActivity.this);
            confirmPopupView.setTitleAndContent(
                    StringUtils.getString(R.string.me_permission_callback_title),
                    StringUtils.getString(R.string.me_permission_callback_desc)
            );
            confirmPopupView.setListeners(() -> {
                // Runs only on confirm. If the route yields no service, nothing happens; cancel
                // does nothing either.
                UserSessionView userSessionView = (UserSessionView) ARouter.getInstance().build("/router_module_login/service_login").navigation();
                if (userSessionView != null) {
                    userSessionView.launchLogin(getApplication());
                }
            }, () -> {
            });

            new com.lxj.xpopup.XPopup.Builder(getApplication())
                    .dismissOnTouchOutside(true)
                    .asCustom(confirmPopupView).show();
        });
    }

    private void refreshPermissionActions() {
        // Skips work when called before the adapter exists or when it has no data.
        if (permissionAdapter == null || permissionAdapter.getData() == null) {
            return;
        }

        for (PermissionGuideEntity entity : permissionAdapter.getData()) {
            // The string is split on commas without trimming. For example "a,b" checks a and b,
            // while "a, b" checks a name with a leading space.
            boolean granted = isAllPermissionsGranted(entity.getPermissions().split(","));
            entity.setAction(getString(
                    granted
                            ? R.string.me_settting_permission_open
                            : R.string.me_settting_permission_to_set
            ));
        }
        permissionAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false at the first name that fails, and true only when every name passes. An empty
     * array returns true.
     */
    public static boolean isAllPermissionsGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPermissionGranted(String permission) {
        // Below Android 6.0 (API 23) this reports true without checking. From 6.0 on it asks
        // ContextCompat against the application context from Utils.getApp().
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(Utils.getApp(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
