/*
 * Abstract data binding for the about screen. It exposes two images, an included view and nine
 * text views as final fields, plus the SettingAboutViewModel variable the layout reads. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.me_activity_about, and
 * both bind overloads go through ViewDataBinding.bind with the same layout id, so the data binding
 * runtime picks the concrete class for that layout. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel, and the getter only
 * returns the stored field.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.SettingAboutViewModel;

public abstract class MeActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final View includeMe;

  @NonNull
  public final TextView tvCopyWechat;

  @NonNull
  public final TextView tvItemFive;

  @NonNull
  public final TextView tvItemFour;

  @NonNull
  public final TextView tvItemOne;

  @NonNull
  public final TextView tvItemThree;

  @NonNull
  public final TextView tvItemTwo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvWechatAccount;

  /**
   * Null until setViewModel runs; the subclass reads it both when binding and on each click.
   */
  @Bindable
  public SettingAboutViewModel mViewModel;

  public MeActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivQrcode, View includeMe, TextView tvCopyWechat, TextView tvItemFive,
      TextView tvItemFour, TextView tvItemOne, TextView tvItemThree, TextView tvItemTwo,
      TextView tvPhone, TextView tvUpdate, TextView tvWechatAccount) {
    // _localFieldCount is the number of observable fields the subclass watches; the about screen
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.includeMe = includeMe;
    this.tvCopyWechat = tvCopyWechat;
    this.tvItemFive = tvItemFive;
    this.tvItemFour = tvItemFour;
    this.tvItemOne = tvItemOne;
    this.tvItemThree = tvItemThree;
    this.tvItemTwo = tvItemTwo;
    this.tvPhone = tvPhone;
    this.tvUpdate = tvUpdate;
    this.tvWechatAccount = tvWechatAccount;
  }

  public abstract void setViewModel(@Nullable SettingAboutViewModel viewModel);

  @Nullable
  public SettingAboutViewModel getViewModel() {
    // Returns the value as last set, or null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static MeActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivityAboutBinding>inflateInternal(inflater, R.layout.me_activity_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeActivityAboutBinding>inflateInternal(inflater, R.layout.me_activity_about, null, false, component);
  }

  public static MeActivityAboutBinding bind(@NonNull View view) {
    // Same as the deprecated two-argument form with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from me_activity_about.
    return (MeActivityAboutBinding)bind(component, view, R.layout.me_activity_about);
  }
}
