/*
 * Builds or attaches a binding for me_fragment_me. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in the base
 * bind with it. The data binding library then creates the concrete implementation.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;

/**
 * Data binding base for me_fragment_me, a layout with no variables and no views with ids.
 */
public abstract class MeFragmentMeBinding extends ViewDataBinding {
  /**
   * The local field count comes from the subclass; the implementation passes 0 because nothing in
   * the layout is observed.
   */
  public MeFragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent; the overloads taking a component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root.
    return ViewDataBinding.<MeFragmentMeBinding>inflateInternal(inflater, R.layout.me_fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static MeFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeFragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root are not resolved against a container.
    return ViewDataBinding.<MeFragmentMeBinding>inflateInternal(inflater, R.layout.me_fragment_me, null, false, component);
  }

  public static MeFragmentMeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated me_fragment_me layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeFragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeFragmentMeBinding)bind(component, view, R.layout.me_fragment_me);
  }
}
