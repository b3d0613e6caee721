/*
 * Abstract data binding for the login_activity_login_account layout: it holds the layout's views
 * and a bindable view model. Its static inflate and bind methods create or attach an instance for
 * that layout id. Overloads without a component argument fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads. The concrete subclass
 * LoginActivityLoginAccountBindingImpl supplies setViewModel and does the actual view updates.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class LoginActivityLoginAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final EditTextWithKeyBoard etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGoRegister;

  /**
   * Written by the subclass's setViewModel and read by getViewModel, the text listeners and
   * executeBindings; null until a view model is assigned.
   */
  @Bindable
  public LoginActivityViewModel mViewModel;

  /**
   * The view arguments arrive in the order the subclass reads them from the mapped bindings array,
   * so each must go to its matching field; _localFieldCount is the number of observed fields,
   * which the subclass passes as two.
   */
  public LoginActivityLoginAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearIcon, LinearLayout layoutAccount, EditTextWithKeyBoard etAccount,
      CheckBox cbShowPassword, TextView tvForgetPassword, TextView tvGoRegister,
      EditText etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.layoutAccount = layoutAccount;
    this.etAccount = etAccount;
    this.cbShowPassword = cbShowPassword;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGoRegister = tvGoRegister;
    this.etPassword = etPassword;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable LoginActivityViewModel viewModel);

  @Nullable
  public LoginActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToParent false returns a detached root, as LayoutInflater does when
    // no parent is given.
    return ViewDataBinding.<LoginActivityLoginAccountBinding>inflateInternal(inflater, R.layout.login_activity_login_account, null, false, bindingComponent);
  }

  @NonNull
  public static LoginActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LoginActivityLoginAccountBinding>inflateInternal(inflater, R.layout.login_activity_login_account, root, attachToParent, bindingComponent);
  }

  public static LoginActivityLoginAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityLoginAccountBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from login_activity_login_account.
    return (LoginActivityLoginAccountBinding)bind(bindingComponent, view, R.layout.login_activity_login_account);
  }
}
