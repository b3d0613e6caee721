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
import com.solrino.module_me.viewmodel.SettingAboutViewModel;

/**
 * Data binding base for me_activity_official_account: the button that opens WeChat. The view
 * model is only held; the activity sets the click listener.
 */
public abstract class MeActivityOfficialAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView goWechatView;

  @Bindable
  public SettingAboutViewModel mViewModel;

  public MeActivityOfficialAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goWechatView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goWechatView = goWechatView;
  }

  public abstract void setViewModel(@Nullable SettingAboutViewModel viewModel);

  @Nullable
  public SettingAboutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeActivityOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivityOfficialAccountBinding>inflateInternal(inflater, R.layout.me_activity_official_account, root, attachToRoot, component);
  }

  @NonNull
  public static MeActivityOfficialAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityOfficialAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeActivityOfficialAccountBinding>inflateInternal(inflater, R.layout.me_activity_official_account, null, false, component);
  }

  public static MeActivityOfficialAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivityOfficialAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeActivityOfficialAccountBinding)bind(component, view, R.layout.me_activity_official_account);
  }
}
