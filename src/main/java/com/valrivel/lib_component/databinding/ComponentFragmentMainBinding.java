/*
 * Gives typed access to the component_fragment_main layout: six public view fields plus static
 * factories that either inflate the layout or attach to a view that is already inflated. Each
 * factory ends in a ViewDataBinding call keyed by R.layout.component_fragment_main,
 * inflateInternal for new views or bind for existing ones. The object returned is a concrete
 * subclass, which locates the views and passes them to the constructor here. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_component.R;
import com.valrivel.lib_component.widget.MainTab;
import com.valrivel.lib_component.widget.WidgetHead;
import com.valrivel.lib_component.widget.WidgetMarquee;
import com.valrivel.lib_widget.NoScrollViewPager;

public abstract class ComponentFragmentMainBinding extends ViewDataBinding {
  /**
   * Each view field below is final and is set once in the constructor, so it points at the same
   * view for the whole life of the binding.
   */
  @NonNull
  public final NoScrollViewPager childVP;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MainTab mainTab;

  @NonNull
  public final View viewBar;

  @NonNull
  public final WidgetHead widgetHead;

  @NonNull
  public final WidgetMarquee widgetMarquee;

  /**
   * Takes views the subclass has already found and stores them. _localFieldCount tells the
   * superclass how many observable local fields it must track.
   */
  public ComponentFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollViewPager childVP, LinearLayout layoutTop, MainTab mainTab, View viewBar,
      WidgetHead widgetHead, WidgetMarquee widgetMarquee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childVP = childVP;
    this.layoutTop = layoutTop;
    this.mainTab = mainTab;
    this.viewBar = viewBar;
    this.widgetHead = widgetHead;
    this.widgetMarquee = widgetMarquee;
  }

  @NonNull
  public static ComponentFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach
    // the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent used during inflation. attachToRoot decides whether the new hierarchy is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding built for it, typed
    // here as this class.
    return ViewDataBinding.<ComponentFragmentMainBinding>inflateInternal(inflater, R.layout.component_fragment_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComponentFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachment mean the inflated root receives no layout params from a
    // parent.
    return ViewDataBinding.<ComponentFragmentMainBinding>inflateInternal(inflater, R.layout.component_fragment_main, null, false, component);
  }

  public static ComponentFragmentMainBinding bind(@NonNull View view) {
    // Uses the default component so callers with an existing view need only pass the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for a view of this layout, and the cast narrows the
    // result to this type.
    return (ComponentFragmentMainBinding)bind(component, view, R.layout.component_fragment_main);
  }
}
