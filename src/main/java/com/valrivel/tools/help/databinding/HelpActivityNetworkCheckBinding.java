/*
 * Declares the binding for the network-check screen: the host input field and the
 * NetworkCheckViewModel variable that the layout's expressions read. The concrete class implements
 * setViewModel: it stores the model, marks it changed and schedules a rebind. getViewModel returns
 * whatever was stored last. The static factories inflate the layout or bind an existing root, each
 * through ViewDataBinding, so the module's mapper builds the concrete class.
 */
package com.valrivel.tools.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.tools.help.R;
import com.valrivel.tools.help.viewmodel.NetworkCheckViewModel;

/**
 * Binding for the help_activity_network_check layout: the host input and the NetworkCheckViewModel
 * its text and the three check buttons are bound to.
 */
public abstract class HelpActivityNetworkCheckBinding extends ViewDataBinding {

  /**
   * The only view handed up by the concrete class; its buttons stay private to it.
   */
  public final @NonNull EditText hostInput;

  /**
   * Null until a model is set; until then the host input shows empty text and the buttons do
   * nothing.
   */
  @Bindable
  public NetworkCheckViewModel mViewModel;

  public HelpActivityNetworkCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText hostInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hostInput = hostInput;
  }

  /**
   * For the model's LiveData changes to reach the views, the binding also needs a LifecycleOwner
   * set on it.
   */
  public abstract void setViewModel(@Nullable NetworkCheckViewModel viewModel);

  public @Nullable NetworkCheckViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached.
    return ViewDataBinding.<HelpActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.help_activity_network_check, null, false, component);
  }

  @NonNull
  public static HelpActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityNetworkCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the result is added under root as well.
    return ViewDataBinding.<HelpActivityNetworkCheckBinding>inflateInternal(inflater, R.layout.help_activity_network_check, root, attachToRoot, component);
  }

  public static HelpActivityNetworkCheckBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpActivityNetworkCheckBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The root's tag must name this layout; the mapper throws on a null tag or on a different
    // name.
    return (HelpActivityNetworkCheckBinding)bind(bindingComponent, root, R.layout.help_activity_network_check);
  }
}
