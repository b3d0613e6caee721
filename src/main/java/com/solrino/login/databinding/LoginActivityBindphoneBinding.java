/*
 * Declares the typed view handles and the view-model slot for the phone-binding layout, plus
 * static helpers that inflate that layout or bind an already-inflated view. Every inflate and bind
 * overload fills in the default binding component when none is given and ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.login_activity_bindphone. The concrete subclass receives
 * every view already resolved through the constructor and implements setViewModel, which stores
 * the model in mViewModel for getViewModel and the bindings to read.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.R;
import com.solrino.login.viewmodel.BindPhoneActivityViewModel;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public abstract class LoginActivityBindphoneBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutContent;

  // 手机号输入框：InverseBindingListener -> viewModel.phone
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvVerificationCode;

  // 验证码输入框：双向绑定 -> viewModel.verifyCode
  @NonNull
  public final EditTextWithKeyBoard etCode;

  /**
   * Null until setViewModel runs; the subclass's bindings, text listeners and click handlers all
   * null-check it and skip model access while it is null.
   */
  @Bindable
  public BindPhoneActivityViewModel mViewModel;

  /**
   * The views arrive already looked up, so each final field is assigned once here;
   * _localFieldCount tells the base class how many observable slots it must track.
   */
  public LoginActivityBindphoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClear, LinearLayout layoutContent, EditText etPhone,
      Button btnNext, TextView tvVerificationCode, EditTextWithKeyBoard etCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutContent = layoutContent;
    this.etPhone = etPhone;
    this.btnNext = btnNext;
    this.tvVerificationCode = tvVerificationCode;
    this.etCode = etCode;
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind; null is
   * accepted and leaves the fields unbound from any model.
   */
  public abstract void setViewModel(@Nullable BindPhoneActivityViewModel viewModel);

  @Nullable
  public BindPhoneActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here; the layout id fixes which layout is inflated, so the binding
    // always matches login_activity_bindphone.
    return ViewDataBinding.<LoginActivityBindphoneBinding>inflateInternal(inflater, R.layout.login_activity_bindphone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBindphoneBinding>inflateInternal(inflater, R.layout.login_activity_bindphone, null, false, component);
  }

  public static LoginActivityBindphoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBindphoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout on an existing view and casts it to this type.
    return (LoginActivityBindphoneBinding)bind(component, view, R.layout.login_activity_bindphone);
  }
}
