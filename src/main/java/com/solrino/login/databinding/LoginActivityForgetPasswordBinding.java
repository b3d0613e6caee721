/*
 * Declares the typed view handles and the view-model slot for the forgot-password layout, with
 * static helpers to inflate that layout or bind an existing view. Each overload fills in the
 * default binding component when none is given and ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.login_activity_forget_password. The concrete subclass passes every view in
 * through the constructor and implements setViewModel, which stores the model in mViewModel for
 * getViewModel and the bindings to read.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.R;
import com.solrino.login.viewmodel.ForgetPasswordActivityViewModel;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public abstract class LoginActivityForgetPasswordBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RelativeLayout layoutContent;

  // 手机号输入框：InverseBindingListener -> viewModel.phone
  @NonNull
  public final EditText etPhone;

  /**
   * 校验码输入框：双向绑定 -> viewModel.verifyCode
   */
  @NonNull
  public final EditTextWithKeyBoard etCode;

  /**
   * The subclass attaches click id 3 to this button, which onItemClick turns into a call to the
   * model's submit.
   */
  @NonNull
  public final Button btnGetCode;

  /**
   * A plain View with no bindings; the subclass fills it from a view it locates by id.
   */
  @NonNull
  public final View viewDivider;

  // 显示密码
  @NonNull
  public final CheckBox cbTogglePwd;

  /**
   * Like cbTogglePwd, this view gets no listener or text binding in the subclass's
   * executeBindings.
   */
  @NonNull
  public final TextView tvVerificationCode;

  /**
   * 新密码输入框：双向绑定 -> viewModel.password
   */
  @NonNull
  public final EditTextWithKeyBoard etPassword;

  /**
   * Null until setViewModel runs; every binding pass, text listener and click handler in the
   * subclass null-checks it and does nothing with the model while it is null.
   */
  @Bindable
  public ForgetPasswordActivityViewModel mViewModel;

  /**
   * The views arrive already resolved, so each final field is assigned once; _localFieldCount sets
   * how many observable slots the base class tracks.
   */
  public LoginActivityForgetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivClear, RelativeLayout layoutContent,
      EditText etPhone, EditTextWithKeyBoard etCode, Button btnGetCode, View viewDivider,
      CheckBox cbTogglePwd, TextView tvVerificationCode, EditTextWithKeyBoard etPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutContent = layoutContent;
    this.etPhone = etPhone;
    this.etCode = etCode;
    this.btnGetCode = btnGetCode;
    this.viewDivider = viewDivider;
    this.cbTogglePwd = cbTogglePwd;
    this.tvVerificationCode = tvVerificationCode;
    this.etPassword = etPassword;
  }

  /**
   * The implementation stores the model, sets dirty bit 0x8 and requests a rebind; null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ForgetPasswordActivityViewModel viewModel);

  @Nullable
  public ForgetPasswordActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LoginActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here, so the binding always matches the
    // login_activity_forget_password layout.
    return ViewDataBinding.<LoginActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.login_activity_forget_password, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LoginActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.login_activity_forget_password, null, false, component);
  }

  public static LoginActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for this layout on an already-inflated view and casts it to this type.
    return (LoginActivityForgetPasswordBinding)bind(component, view, R.layout.login_activity_forget_password);
  }
}
