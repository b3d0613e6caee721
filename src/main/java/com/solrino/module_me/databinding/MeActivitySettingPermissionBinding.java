/*
 * Abstract binding type for the permission-settings layout: it holds the RecyclerView found in the
 * inflated view tree and the two bindable variables, and offers static factories that inflate the
 * layout or attach to an existing view. A concrete subclass fills in the setters, so callers set
 * the adapter through setAdapter rather than writing mAdapter, which the subclass reads when it
 * pushes the adapter into the list.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.adapter.PermissionAdapter;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;

/**
 * Data binding base for me_activity_setting_permission: the list of permission groups, whose
 * adapter is the variable adapter.
 */
public abstract class MeActivitySettingPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPermission;

  /**
   * Read back by getAdapter; kept in a public field so the concrete subclass can store it and read
   * it when binding.
   */
  @Bindable
  public PermissionAdapter mAdapter;

  @Bindable
  public SettingPermissionViewModel mViewModel;

  public MeActivitySettingPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPermission = rvPermission;
  }

  public abstract void setAdapter(@Nullable PermissionAdapter adapter);

  @Nullable
  public PermissionAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SettingPermissionViewModel viewModel);

  @Nullable
  public SettingPermissionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeActivitySettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivitySettingPermissionBinding>inflateInternal(inflater, R.layout.me_activity_setting_permission, root, attachToRoot, component);
  }

  @NonNull
  public static MeActivitySettingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<MeActivitySettingPermissionBinding>inflateInternal(inflater, R.layout.me_activity_setting_permission, null, false, component);
  }

  public static MeActivitySettingPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivitySettingPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated from this layout; the base lookup result is cast
    // to this type.
    return (MeActivitySettingPermissionBinding)bind(component, view, R.layout.me_activity_setting_permission);
  }
}
