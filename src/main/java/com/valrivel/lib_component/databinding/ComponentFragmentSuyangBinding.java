/*
 * Gives typed access to the component_fragment_suyang layout: four public view fields and static
 * factories that inflate the layout or attach to a view that already exists. Each factory reaches
 * ViewDataBinding through inflateInternal or bind with R.layout.component_fragment_suyang, and the
 * concrete subclass that comes back supplies the views to the constructor. When no component is
 * passed, DataBindingUtil.getDefaultComponent() is used.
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
import com.valrivel.lib_widget.NoScrollViewPager;

public abstract class ComponentFragmentSuyangBinding extends ViewDataBinding {
  /**
   * Each field is final, is assigned only in the constructor and holds the same view for as long
   * as the binding lives.
   */
  @NonNull
  public final NoScrollViewPager childVP;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final MainTab mainTab;

  @NonNull
  public final View viewBar;

  /**
   * Stores views the subclass has already resolved. _localFieldCount sizes the superclass's
   * tracking of observable fields.
   */
  public ComponentFragmentSuyangBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager childVP, LinearLayout layoutTop, MainTab mainTab,
      View viewBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childVP = childVP;
    this.layoutTop = layoutTop;
    this.mainTab = mainTab;
    this.viewBar = viewBar;
  }

  @NonNull
  public static ComponentFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by way of the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is the parent used during inflation, and attachToRoot decides whether the result is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ComponentFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource and returns the binding created for it.
    return ViewDataBinding.<ComponentFragmentSuyangBinding>inflateInternal(inflater, R.layout.component_fragment_suyang, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ComponentFragmentSuyangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root of the layout gets no layout params from a parent.
    return ViewDataBinding.<ComponentFragmentSuyangBinding>inflateInternal(inflater, R.layout.component_fragment_suyang, null, false, component);
  }

  public static ComponentFragmentSuyangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentFragmentSuyangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout, so the base bind produces this type.
    return (ComponentFragmentSuyangBinding)bind(component, view, R.layout.component_fragment_suyang);
  }
}
