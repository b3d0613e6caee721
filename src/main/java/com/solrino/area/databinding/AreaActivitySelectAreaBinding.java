/*
 * Holds the four views of the select-area layout as final fields and offers static factories for
 * them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.login_activity_select_area, and each bind overload goes through ViewDataBinding.bind
 * with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(); the overloads that take a component are deprecated.
 */
package com.solrino.area.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.area.R;

/**
 * Binding for the select-area layout (login_activity_select_area): the province, city and county
 * tabs and the list of areas. The layout has no variables.
 */
public abstract class AreaActivitySelectAreaBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView ctvCity;

  @NonNull
  public final CheckedTextView ctvCountry;

  @NonNull
  public final CheckedTextView ctvProvince;

  @NonNull
  public final RecyclerView rvAreaList;

  public AreaActivitySelectAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView ctvCity, CheckedTextView ctvCountry, CheckedTextView ctvProvince,
      RecyclerView rvAreaList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvCity = ctvCity;
    this.ctvCountry = ctvCountry;
    this.ctvProvince = ctvProvince;
    this.rvAreaList = rvAreaList;
  }

  @NonNull
  public static AreaActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AreaActivitySelectAreaBinding>inflateInternal(inflater, R.layout.login_activity_select_area, root, attachToRoot, component);
  }

  @NonNull
  public static AreaActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, root is null and attachToRoot is false, so the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<AreaActivitySelectAreaBinding>inflateInternal(inflater, R.layout.login_activity_select_area, null, false, component);
  }

  public static AreaActivitySelectAreaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AreaActivitySelectAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this binding type for this layout id; the root view
    // must carry the layout's tag, or the mapper throws.
    return (AreaActivitySelectAreaBinding)bind(component, view, R.layout.login_activity_select_area);
  }
}
