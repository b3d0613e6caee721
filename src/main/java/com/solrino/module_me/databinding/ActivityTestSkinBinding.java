package com.solrino.module_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.module_me.R;

/**
 * Data binding base for activity_test_skin: the skin radio group and its two buttons. The layout
 * declares no variables.
 */
public abstract class ActivityTestSkinBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbSkinBlack;

  @NonNull
  public final RadioButton rbSkinDefault;

  @NonNull
  public final RadioGroup rgSkin;

  public ActivityTestSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbSkinBlack, RadioButton rbSkinDefault, RadioGroup rgSkin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbSkinBlack = rbSkinBlack;
    this.rbSkinDefault = rbSkinDefault;
    this.rgSkin = rgSkin;
  }

  @NonNull
  public static ActivityTestSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestSkinBinding>inflateInternal(inflater, R.layout.activity_test_skin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTestSkinBinding>inflateInternal(inflater, R.layout.activity_test_skin, null, false, component);
  }

  public static ActivityTestSkinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestSkinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTestSkinBinding)bind(component, view, R.layout.activity_test_skin);
  }
}
