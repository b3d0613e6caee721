/*
 * Abstract data binding for the login_activity_login_verification_code layout: it holds the phone
 * and code input fields, their icons and the get-code text, plus a bindable view model. Unlike the
 * other login bindings, its model field is named viewModel, which getViewModel returns.
 * setViewModel is left to a subclass, and the parent login binding calls it whenever its own view
 * model changes. The static inflate and bind methods create or attach an instance for that layout
 * id, with default-component overloads delegating to the deprecated ones.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.solrino.login.viewmodel.LoginActivityViewModel;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public abstract class LoginActivityLoginVerificationCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClearPhone;

  @NonNull
  public final ImageView ivSendCodeIcon;

  @NonNull
  public final LinearLayout llPhoneContainer;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final EditTextWithKeyBoard etPhone;

  /**
   * Written by the subclass's setViewModel; null until a model is assigned.
   */
  @Bindable
  public LoginActivityViewModel viewModel;

  /**
   * Views arrive in the subclass's slot order and are stored as given, with no tags cleared here.
   */
  public LoginActivityLoginVerificationCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClearPhone, ImageView ivSendCodeIcon,
      LinearLayout llPhoneContainer, EditText etVerificationCode, TextView tvGetCode,
      EditTextWithKeyBoard etPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClearPhone = ivClearPhone;
    this.ivSendCodeIcon = ivSendCodeIcon;
    this.llPhoneContainer = llPhoneContainer;
    this.etVerificationCode = etVerificationCode;
    this.tvGetCode = tvGetCode;
    this.etPhone = etPhone;
  }

  /**
   * Called by LoginActivityLoginBindingImpl.executeBindings when its view model changes or on a
   * full invalidation.
   */
  public abstract void setViewModel(@Nullable LoginActivityViewModel viewModel);

  @Nullable
  public LoginActivityViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static LoginActivityLoginVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With no parent and no attach, the root comes back detached.
    return ViewDataBinding.<LoginActivityLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.login_activity_login_verification_code, null, false, bindingComponent);
  }

  @NonNull
  public static LoginActivityLoginVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // Passing a root with attachToParent false lets the inflater derive layout params from that
    // root without adding the view.
    return ViewDataBinding.<LoginActivityLoginVerificationCodeBinding>inflateInternal(inflater, R.layout.login_activity_login_verification_code, root, attachToParent, bindingComponent);
  }

  public static LoginActivityLoginVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLoginVerificationCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from login_activity_login_verification_code.
    return (LoginActivityLoginVerificationCodeBinding)bind(bindingComponent, view, R.layout.login_activity_login_verification_code);
  }
}
