/*
 * Declares the data-binding type for the main tab screen layout. It exposes a BottomButton menu
 * and a NoScrollViewPager together with a bindable MainTabActivityViewModel. Instances come
 * through the static inflate and bind factories, which route to the data-binding library with
 * layout id component_activity_main_tab. The shorter overloads fill in DataBindingUtil's default
 * component. Subclasses implement setViewModel, and getViewModel simply reads the field they store
 * into.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.vm.MainTabActivityViewModel;
import com.valrivel.lib_component.widget.BottomButton;
import com.valrivel.lib_widget.NoScrollViewPager;

public abstract class ComponentActivityMainTabBinding extends ViewDataBinding {
  @NonNull
  public final BottomButton mainBottomMenu;

  @NonNull
  public final NoScrollViewPager mainViewPager;

  /**
   * Kept in this class so getViewModel can return it. It stays null until a subclass's
   * setViewModel assigns it.
   */
  @Bindable
  public MainTabActivityViewModel viewModel;

  /**
   * Views arrive already resolved. _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  public ComponentActivityMainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomButton mainBottomMenu, NoScrollViewPager mainViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainBottomMenu = mainBottomMenu;
    this.mainViewPager = mainViewPager;
  }

  public abstract void setViewModel(@Nullable MainTabActivityViewModel viewModel);

  @Nullable
  public MainTabActivityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ComponentActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates this layout and returns it typed
    // as this class, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ComponentActivityMainTabBinding>inflateInternal(inflater, R.layout.component_activity_main_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentActivityMainTabBinding>inflateInternal(inflater, R.layout.component_activity_main_tab, null, false, component);
  }

  public static ComponentActivityMainTabBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivityMainTabBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing hierarchy for this layout and casts the result, so view must come from
    // component_activity_main_tab.
    return (ComponentActivityMainTabBinding)bind(component, view, R.layout.component_activity_main_tab);
  }
}
