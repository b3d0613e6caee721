/*
 * An abstract data-binding class for the activity_select_grade layout. It exposes a back image,
 * two RecyclerViews and three TextViews, plus a bindable SelectGradeActivityViewModel. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout id. When no component is given, the overloads pass DataBindingUtil's default component.
 * The concrete subclass supplies setViewModel and the binding work.
 */
package com.solrino.module_main.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.module_main.R;
import com.solrino.module_main.viewmodel.SelectGradeActivityViewModel;

public abstract class ActivitySelectGradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView liusanList;

  @NonNull
  public final RecyclerView wusiList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView switchText;

  @Bindable
  public SelectGradeActivityViewModel viewModel;

  /**
   * The subclass has already located the views, and this constructor only stores them.
   * _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  public ActivitySelectGradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, RecyclerView liusanList, RecyclerView wusiList, TextView titleText,
      TextView completeText, TextView switchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.liusanList = liusanList;
    this.wusiList = wusiList;
    this.titleText = titleText;
    this.completeText = completeText;
    this.switchText = switchText;
  }

  /**
   * Uses the default binding component with no parent; use the three-argument form to inflate
   * against a parent.
   */
  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id makes inflateInternal produce the binding for activity_select_grade.
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivitySelectGradeBinding>inflateInternal(inflater, R.layout.activity_select_grade, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the layout_ attributes on the layout root are not turned into layout
    // params until the view is added somewhere.
    return ViewDataBinding.<ActivitySelectGradeBinding>inflateInternal(inflater, R.layout.activity_select_grade, null, false, component);
  }

  public static ActivitySelectGradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectGradeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by this layout id. The cast assumes the view was inflated
    // from activity_select_grade.
    return (ActivitySelectGradeBinding)bind(component, view, R.layout.activity_select_grade);
  }

  @Nullable
  public SelectGradeActivityViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by the subclass, which decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SelectGradeActivityViewModel viewModel);
}
