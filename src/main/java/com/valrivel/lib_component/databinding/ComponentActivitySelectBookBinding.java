/*
 * Declares the data-binding type for the book selection screen. It exposes a left ImageButton, a
 * RecyclerView of books and a stage TextView as final fields. There are no bindable variables, so
 * instances serve as typed view holders created through the static factories. The inflate
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call inflateInternal with component_activity_select_book. The bind pair does
 * the same for an existing view.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valrivel.lib_component.R;

public abstract class ComponentActivitySelectBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final RecyclerView booksRecycler;

  @NonNull
  public final TextView stageText;

  /**
   * Fields are set once from views that the subclass has already located.
   */
  public ComponentActivitySelectBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton leftButton, RecyclerView booksRecycler, TextView stageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.booksRecycler = booksRecycler;
    this.stageText = stageText;
  }

  @NonNull
  public static ComponentActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the default component is filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The single inflate path: it returns the inflated layout typed as this class, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ComponentActivitySelectBookBinding>inflateInternal(inflater, R.layout.component_activity_select_book, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentActivitySelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComponentActivitySelectBookBinding>inflateInternal(inflater, R.layout.component_activity_select_book, null, false, component);
  }

  public static ComponentActivitySelectBookBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the component defaults as it does in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentActivitySelectBookBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view belongs to component_activity_select_book.
    return (ComponentActivitySelectBookBinding)bind(component, view, R.layout.component_activity_select_book);
  }
}
