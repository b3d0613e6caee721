/*
 * Declares the binding for the repair-tools screen. It exposes two rows that the layout gives ids,
 * clearCacheButton and uploadButton, and the RepairToolsViewModel variable. The concrete class
 * implements setViewModel. The static factories either inflate the layout or bind an already
 * inflated root, each through ViewDataBinding, so the module's mapper picks the implementation by
 * the root's tag.
 */
package com.valrivel.tools.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.tools.help.R;
import com.valrivel.tools.help.viewmodel.RepairToolsViewModel;

/**
 * Binding for the help_activity_repair_tools layout: the clear-cache and kernel-debug rows and the
 * RepairToolsViewModel its kernel switch, log upload and network check rows are bound to.
 */
public abstract class HelpActivityRepairToolsBinding extends ViewDataBinding {

  /**
   * Found by id and given no listener by this binding; any click handling has to be set by the
   * holder of the binding.
   */
  public final @NonNull TextView clearCacheButton;

  /**
   * Like clearCacheButton, it is found by id and gets no listener here; the rows wired to
   * uploadLogs and openNetworkCheck are other views, private to the concrete class.
   */
  public final @NonNull TextView uploadButton;

  /**
   * Null until a model is set; until then the switch shows unchecked and the bound rows do nothing
   * when tapped.
   */
  @Bindable
  public RepairToolsViewModel mViewModel;

  public HelpActivityRepairToolsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clearCacheButton, TextView uploadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearCacheButton = clearCacheButton;
    this.uploadButton = uploadButton;
  }

  /**
   * A new model takes effect on the next rebind, when its webKernelSwitch is read and observed.
   */
  public abstract void setViewModel(@Nullable RepairToolsViewModel viewModel);

  public @Nullable RepairToolsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HelpActivityRepairToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityRepairToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached.
    return ViewDataBinding.<HelpActivityRepairToolsBinding>inflateInternal(inflater, R.layout.help_activity_repair_tools, null, false, component);
  }

  @NonNull
  public static HelpActivityRepairToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpActivityRepairToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the result is added under root as well.
    return ViewDataBinding.<HelpActivityRepairToolsBinding>inflateInternal(inflater, R.layout.help_activity_repair_tools, root, attachToRoot, component);
  }

  public static HelpActivityRepairToolsBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpActivityRepairToolsBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // The root's tag must name this layout; the mapper throws on a null tag or on a different
    // name.
    return (HelpActivityRepairToolsBinding)bind(bindingComponent, root, R.layout.help_activity_repair_tools);
  }
}
