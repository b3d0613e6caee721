/*
 * Gives callers the ways to get a binding for me_fragment_me_parent. The inflate overloads pass
 * the layout id to ViewDataBinding.inflateInternal, and the bind overloads pass it to the base
 * bind. The data binding library supplies the concrete implementation.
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
 * Data binding base for me_fragment_me_parent, a layout with no variables and no views with ids.
 */
public abstract class MeFragmentMeParentBinding extends ViewDataBinding {
  /**
   * The subclass passes the local field count; for this layout it is 0, since no observable is
   * bound.
   */
  public MeFragmentMeParentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MeFragmentMeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeFragmentMeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root, as with LayoutInflater.
    return ViewDataBinding.<MeFragmentMeParentBinding>inflateInternal(inflater, R.layout.me_fragment_me_parent, root, attachToRoot, component);
  }

  @NonNull
  public static MeFragmentMeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeFragmentMeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root's layout parameters are left
    // unresolved.
    return ViewDataBinding.<MeFragmentMeParentBinding>inflateInternal(inflater, R.layout.me_fragment_me_parent, null, false, component);
  }

  public static MeFragmentMeParentBinding bind(@NonNull View view) {
    // Expects the root view of an inflated me_fragment_me_parent layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeFragmentMeParentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MeFragmentMeParentBinding)bind(component, view, R.layout.me_fragment_me_parent);
  }
}
