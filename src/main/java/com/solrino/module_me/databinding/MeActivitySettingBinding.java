package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.SettingActivityViewModel;

/**
 * Data binding base for me_activity_setting: the four switches (two-way bound to the view
 * model's LiveData), the eye-care reminder row and its text, and the rows that open the other
 * screens or log out.
 */
public abstract class MeActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRemindTime;

  @NonNull
  public final SwitchCompat switchMobilePlay;

  @NonNull
  public final SwitchCompat switchNotify;

  @NonNull
  public final SwitchCompat switchRing;

  @NonNull
  public final SwitchCompat switchVibrate;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindTime;

  @NonNull
  public final TextView tvRepair;

  @Bindable
  public SettingActivityViewModel mViewModel;

  public MeActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRemindTime, SwitchCompat switchMobilePlay, SwitchCompat switchNotify,
      SwitchCompat switchRing, SwitchCompat switchVibrate, TextView tvAbout,
      TextView tvAccountSecurity, TextView tvLogout, TextView tvRemind, TextView tvRemindTime,
      TextView tvRepair) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRemindTime = rlRemindTime;
    this.switchMobilePlay = switchMobilePlay;
    this.switchNotify = switchNotify;
    this.switchRing = switchRing;
    this.switchVibrate = switchVibrate;
    this.tvAbout = tvAbout;
    this.tvAccountSecurity = tvAccountSecurity;
    this.tvLogout = tvLogout;
    this.tvRemind = tvRemind;
    this.tvRemindTime = tvRemindTime;
    this.tvRepair = tvRepair;
  }

  public abstract void setViewModel(@Nullable SettingActivityViewModel viewModel);

  @Nullable
  public SettingActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivitySettingBinding>inflateInternal(inflater, R.layout.me_activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeActivitySettingBinding>inflateInternal(inflater, R.layout.me_activity_setting, null, false, component);
  }

  public static MeActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeActivitySettingBinding)bind(component, view, R.layout.me_activity_setting);
  }
}
