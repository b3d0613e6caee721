/*
 * Abstract data binding for the login_activity_login layout: it holds the screen's views, the two
 * sub-bindings for the included account and verification-code layouts, and a bindable view model.
 * The constructor links both sub-bindings to this one through setContainedBinding, so their rebind
 * requests are scheduled through this binding. The static inflate and bind methods create or
 * attach an instance for that layout id, with default-component overloads delegating to the
 * deprecated ones. LoginActivityLoginBindingImpl supplies setViewModel.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.R;
import com.solrino.login.viewmodel.LoginActivityViewModel;

public abstract class LoginActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbPrivateAgree;

  @NonNull
  public final LinearLayout llPhoneRegister;

  @NonNull
  public final LinearLayout llPhoneRegister2;

  @NonNull
  public final LinearLayout llPhoneRegister3;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvMessageLogin;

  @NonNull
  public final TextView tvPrivateContent;

  @NonNull
  public final TextView tvRegisterEntry;

  @NonNull
  public final TextView tvXiaouHotline;

  /**
   * Sub-binding for the included account layout; the subclass passes the view model down to it
   * during its binding pass.
   */
  @NonNull
  public final LoginActivityLoginAccountBinding loginAccountBinding;

  /**
   * Sub-binding for the included verification-code layout; it receives the same view model as the
   * account sub-binding.
   */
  @NonNull
  public final LoginActivityLoginVerificationCodeBinding loginVerificationCodeBinding;

  /**
   * Written by the subclass's setViewModel and handed to both sub-bindings in the next pass.
   */
  @Bindable
  public LoginActivityViewModel mViewModel;

  /**
   * Arguments follow the subclass's slot order rather than the field order; the two sub-bindings
   * arrive already created from the mapped included layouts.
   */
  public LoginActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbPrivateAgree, RelativeLayout layoutRoot, LinearLayout llPhoneRegister,
      LinearLayout llPhoneRegister2, LinearLayout llPhoneRegister3,
      LoginActivityLoginAccountBinding loginAccountBinding,
      LoginActivityLoginVerificationCodeBinding loginVerificationCodeBinding, Button btnLogin,
      TextView tvAppName, TextView tvMessageLogin, TextView tvPrivateContent,
      TextView tvRegisterEntry, TextView tvXiaouHotline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbPrivateAgree = cbPrivateAgree;
    this.layoutRoot = layoutRoot;
    this.llPhoneRegister = llPhoneRegister;
    this.llPhoneRegister2 = llPhoneRegister2;
    this.llPhoneRegister3 = llPhoneRegister3;
    this.loginAccountBinding = loginAccountBinding;
    // Links the child to this binding so that the child's rebinds run as part of this binding's
    // pass.
    setContainedBinding(this.loginAccountBinding);
    this.loginVerificationCodeBinding = loginVerificationCodeBinding;
    setContainedBinding(this.loginVerificationCodeBinding);
    this.btnLogin = btnLogin;
    this.tvAppName = tvAppName;
    this.tvMessageLogin = tvMessageLogin;
    this.tvPrivateContent = tvPrivateContent;
    this.tvRegisterEntry = tvRegisterEntry;
    this.tvXiaouHotline = tvXiaouHotline;
  }

  /**
   * The subclass stores the model, sets flag 0x4 and requests a rebind; the sub-bindings receive
   * the model only in that next pass.
   */
  public abstract void setViewModel(@Nullable LoginActivityViewModel viewModel);

  @Nullable
  public LoginActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attach, the login_activity_login root comes back detached.
    return ViewDataBinding.<LoginActivityLoginBinding>inflateInternal(inflater, R.layout.login_activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    // Passing a root with attachToParent false still lets the inflater derive layout params from
    // that root without adding the view.
    return ViewDataBinding.<LoginActivityLoginBinding>inflateInternal(inflater, R.layout.login_activity_login, root, attachToParent, bindingComponent);
  }

  public static LoginActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLoginBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from login_activity_login.
    return (LoginActivityLoginBinding)bind(bindingComponent, view, R.layout.login_activity_login);
  }
}
