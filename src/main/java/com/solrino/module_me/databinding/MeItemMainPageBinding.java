/*
 * Holds the views of one main page row and the ViewChildDataBean bound to it. The concrete binding
 * writes only the title from that bean. The subtitle, count, divider and gap views are public so
 * that the code using the row can set them directly. The inflate and bind overloads all pass
 * me_item_main_page to the base class, which yields the concrete implementation.
 */
package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;
import com.valrivel.lib_base.bean.ViewChildDataBean;

/**
 * Data binding base for me_item_main_page: a row showing the item's title, with the subtitle,
 * badge count, divider and section gap the adapter sets.
 */
public abstract class MeItemMainPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vSpace;

  /**
   * Read by the concrete binding during executeBindings; assign it through setItem, since a direct
   * field write schedules no rebind.
   */
  @Bindable
  public ViewChildDataBean mItem;

  /**
   * The subclass supplies the views already cast, in the order content, count, title, divider,
   * gap.
   */
  public MeItemMainPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent, TextView tvCount, TextView tvTitle, View vLine, View vSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
    this.vSpace = vSpace;
  }

  /**
   * The implementation stores the bean, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable ViewChildDataBean item);

  @Nullable
  public ViewChildDataBean getItem() {
    // Returns null until an item has been set.
    return mItem;
  }

  @NonNull
  public static MeItemMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeItemMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root when attachToRoot is true, as LayoutInflater does.
    return ViewDataBinding.<MeItemMainPageBinding>inflateInternal(inflater, R.layout.me_item_main_page, root, attachToRoot, component);
  }

  @NonNull
  public static MeItemMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeItemMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached.
    return ViewDataBinding.<MeItemMainPageBinding>inflateInternal(inflater, R.layout.me_item_main_page, null, false, component);
  }

  public static MeItemMainPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeItemMainPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeItemMainPageBinding)bind(component, view, R.layout.me_item_main_page);
  }
}
