/*
 * Declares the data-binding type for a fragment layout, exposing a RecyclerView and a
 * SmartRefreshLayout as final fields with no bindable variables. The two-argument and
 * three-argument inflate overloads add DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those call inflateInternal with layout component_fragment_child. bind
 * works the same way for a view that is already inflated.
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

public abstract class ComponentFragmentChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both views are resolved by the subclass before this constructor runs.
   */
  public ComponentFragmentChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ComponentFragmentChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the default component is filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentFragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate calls end here and attach to root only when attachToRoot is true.
    return ViewDataBinding.<ComponentFragmentChildBinding>inflateInternal(inflater, R.layout.component_fragment_child, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentFragmentChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentFragmentChildBinding>inflateInternal(inflater, R.layout.component_fragment_child, null, false, component);
  }

  public static ComponentFragmentChildBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFragmentChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from component_fragment_child.
    return (ComponentFragmentChildBinding)bind(component, view, R.layout.component_fragment_child);
  }
}
