/*
 * Holds the three text views of one permission row, together with the PermissionGuideEntity and
 * SettingPermissionViewModel bound to it. The concrete binding fills the texts from the entity and
 * sends taps on tvAction to the view model; the views stay public for callers. Each inflate and
 * bind overload passes me_item_permission_set to the base class, which produces the concrete
 * implementation.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.bean.PermissionGuideEntity;
import com.solrino.module_me.viewmodel.SettingPermissionViewModel;

/**
 * Data binding base for me_item_permission_set: the group's title, description and state; the
 * state opens the app's system settings through the view model.
 */
public abstract class MeItemPermissionSetBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Source of all three texts; set it through setItem so a rebind is scheduled.
   */
  @Bindable
  public PermissionGuideEntity mItem;

  /**
   * Read only when the action view is tapped; a null value makes the tap do nothing.
   */
  @Bindable
  public SettingPermissionViewModel mViewModel;

  /**
   * Views arrive already cast, in the order action, description, title.
   */
  public MeItemPermissionSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAction, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAction = tvAction;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation marks the item dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable PermissionGuideEntity item);

  @Nullable
  public PermissionGuideEntity getItem() {
    return mItem;
  }

  /**
   * The implementation only stores the value.
   */
  public abstract void setViewModel(@Nullable SettingPermissionViewModel viewModel);

  @Nullable
  public SettingPermissionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the view to root.
    return ViewDataBinding.<MeItemPermissionSetBinding>inflateInternal(inflater, R.layout.me_item_permission_set, root, attachToRoot, component);
  }

  @NonNull
  public static MeItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeItemPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching.
    return ViewDataBinding.<MeItemPermissionSetBinding>inflateInternal(inflater, R.layout.me_item_permission_set, null, false, component);
  }

  public static MeItemPermissionSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemPermissionSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeItemPermissionSetBinding)bind(component, view, R.layout.me_item_permission_set);
  }
}
