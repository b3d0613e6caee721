/*
 * Abstract binding type for the reminder-settings layout: it keeps the ring SwitchCompat and the
 * bindable view model, and provides static factories to inflate the layout or attach to an already
 * inflated view. getViewModel returns whatever mViewModel holds; setViewModel, left to a subclass,
 * is the only declared way to set it.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.RemindViewModel;

/**
 * Data binding base for me_activity_setting_remind: the ring switch, two-way bound to the view
 * model's ringEnabled.
 */
public abstract class MeActivitySettingRemindBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchRing;

  /**
   * Public so a subclass can assign it; getViewModel reads it without any lock.
   */
  @Bindable
  public RemindViewModel mViewModel;

  public MeActivitySettingRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchRing) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchRing = switchRing;
  }

  public abstract void setViewModel(@Nullable RemindViewModel viewModel);

  @Nullable
  public RemindViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeActivitySettingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivitySettingRemindBinding>inflateInternal(inflater, R.layout.me_activity_setting_remind, root, attachToRoot, component);
  }

  @NonNull
  public static MeActivitySettingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root must be added to a
    // container by the caller.
    return ViewDataBinding.<MeActivitySettingRemindBinding>inflateInternal(inflater, R.layout.me_activity_setting_remind, null, false, component);
  }

  public static MeActivitySettingRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivitySettingRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout and casts it to this type.
    return (MeActivitySettingRemindBinding)bind(component, view, R.layout.me_activity_setting_remind);
  }
}
