/*
 * Declares the data-binding type for the list layout, exposing a SmartRefreshLayout and a
 * RecyclerView as fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.component_layout_list, and every bind overload ends in ViewDataBinding.bind. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(), and the
 * library's result is cast to this abstract type.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valrivel.lib_component.R;

public abstract class ComponentLayoutListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvComponentList;

  /**
   * Passes the binding component, root and observable-field count to ViewDataBinding, then stores
   * the two views supplied by the subclass.
   */
  public ComponentLayoutListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvComponentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvComponentList = rvComponentList;
  }

  @NonNull
  public static ComponentLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ComponentLayoutListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.component_layout_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComponentLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached, like the one-argument inflate that
    // delegates here.
    return (ComponentLayoutListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.component_layout_list, null, false, component);
  }

  public static ComponentLayoutListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentLayoutListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the library's result for component_layout_list to this type.
    return (ComponentLayoutListBinding) ViewDataBinding.bind(component, view, R.layout.component_layout_list);
  }
}
