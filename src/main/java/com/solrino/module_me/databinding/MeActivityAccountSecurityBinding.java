/*
 * Abstract data binding for the account security screen. It exposes four RelativeLayout rows and
 * one text view as final fields, together with the AccountSecurityViewModel variable. The inflate
 * overloads resolve to ViewDataBinding.inflateInternal with R.layout.me_activity_account_security,
 * and the bind overloads resolve to ViewDataBinding.bind with that id. Forms without a component
 * use DataBindingUtil.getDefaultComponent(). The subclass supplies setViewModel, which has to
 * store into mViewModel for getViewModel and click handling to see it.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.solrino.module_me.viewmodel.AccountSecurityViewModel;

public abstract class MeActivityAccountSecurityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlItemOne;

  @NonNull
  public final RelativeLayout rlItemTwo;

  @NonNull
  public final RelativeLayout rlItemThree;

  @NonNull
  public final RelativeLayout rlItemFour;

  @NonNull
  public final TextView tvSecurityBin;

  /**
   * Null until setViewModel runs; the subclass reads it when computing visibility and again on
   * each click.
   */
  @Bindable
  public AccountSecurityViewModel mViewModel;

  public MeActivityAccountSecurityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlItemOne, RelativeLayout rlItemTwo,
      RelativeLayout rlItemThree, RelativeLayout rlItemFour, TextView tvSecurityBin) {
    // The subclass passes a local field count of 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlItemOne = rlItemOne;
    this.rlItemTwo = rlItemTwo;
    this.rlItemThree = rlItemThree;
    this.rlItemFour = rlItemFour;
    this.tvSecurityBin = tvSecurityBin;
  }

  public abstract void setViewModel(@Nullable AccountSecurityViewModel viewModel);

  @Nullable
  public AccountSecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument form, so inflation has no parent and attaches
    // nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MeActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.me_activity_account_security, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MeActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MeActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.me_activity_account_security, null, false, component);
  }

  public static MeActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeActivityAccountSecurityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from me_activity_account_security.
    return (MeActivityAccountSecurityBinding)bind(component, view, R.layout.me_activity_account_security);
  }
}
