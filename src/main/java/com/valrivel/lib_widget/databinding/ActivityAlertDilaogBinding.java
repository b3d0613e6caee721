/*
 * Gives typed access to the three buttons of the activity_alert_dilaog layout, and gives ways to
 * get that binding: inflate the layout anew, or bind a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout's id, so the
 * data-binding mapper picks the concrete class by the root view's tag. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.valrivel.lib_widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valrivel.lib_widget.R;

/**
 * Binding for R.layout.activity_alert_dilaog: its three buttons.
 */
public abstract class ActivityAlertDilaogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowBottomDialog;

  @NonNull
  public final Button btnShowDialog;

  @NonNull
  public final Button btnShowTopDialog;

  /**
   * Receives the buttons that the concrete subclass has already found; _localFieldCount is the
   * number of observed fields, and the subclass passes 0 for this layout.
   */
  protected ActivityAlertDilaogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowBottomDialog, Button btnShowDialog, Button btnShowTopDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowBottomDialog = btnShowBottomDialog;
    this.btnShowDialog = btnShowDialog;
    this.btnShowTopDialog = btnShowTopDialog;
  }

  @NonNull
  public static ActivityAlertDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added under root; with false, root only
    // supplies the layout params.
    return ViewDataBinding.<ActivityAlertDilaogBinding>inflateInternal(inflater, R.layout.activity_alert_dilaog, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlertDilaogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlertDilaogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and its root layout params are not resolved
    // against one.
    return ViewDataBinding.<ActivityAlertDilaogBinding>inflateInternal(inflater, R.layout.activity_alert_dilaog, null, false, component);
  }

  public static ActivityAlertDilaogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlertDilaogBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from this layout, for example by setContentView; the
    // result is the binding that the mapper builds for that root.
    return (ActivityAlertDilaogBinding)bind(component, view, R.layout.activity_alert_dilaog);
  }
}
