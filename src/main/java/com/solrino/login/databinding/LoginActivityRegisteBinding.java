/*
 * Declares the view fields of the login_activity_registe layout and the static factories that
 * inflate or bind it through Android data binding. The constructor only stores the ten views it is
 * given; a concrete subclass decides which view goes into which field. The inflate overloads
 * without a component use DataBindingUtil's default component. Every inflate ends in
 * inflateInternal with the same layout id, so each returns the subclass instance that data binding
 * creates for that layout.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrino.login.R;
import com.valrivel.lib_keyboard.EditTextWithKeyBoard;

public abstract class LoginActivityRegisteBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxAgree;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditTextWithKeyBoard passwordInput;

  @NonNull
  public final EditTextWithKeyBoard confirmPasswordInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox showPasswordToggle;

  @NonNull
  public final CheckBox showConfirmPasswordToggle;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final EditText usernameInput;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks and goes straight to
   * ViewDataBinding; views are stored as given, so the argument order must match the subclass's
   * call.
   */
  public LoginActivityRegisteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxAgree, ImageView clearButton, LinearLayout container,
      EditTextWithKeyBoard passwordInput, EditTextWithKeyBoard confirmPasswordInput,
      Button submitButton, CheckBox showPasswordToggle, CheckBox showConfirmPasswordToggle,
      TextView privacyText, EditText usernameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxAgree = checkBoxAgree;
    this.clearButton = clearButton;
    this.container = container;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
    this.showPasswordToggle = showPasswordToggle;
    this.showConfirmPasswordToggle = showConfirmPasswordToggle;
    this.privacyText = privacyText;
    this.usernameInput = usernameInput;
  }

  @NonNull
  public static LoginActivityRegisteBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the two-argument overload below, which inflates with no parent and does not
    // attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginActivityRegisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; with attachToRoot true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityRegisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityRegisteBinding>inflateInternal(inflater, R.layout.login_activity_registe, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginActivityRegisteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginActivityRegisteBinding>inflateInternal(inflater, R.layout.login_activity_registe, null, false, component);
  }

  /**
   * For a view already inflated from login_activity_registe, binds it with the default component
   * and casts the result to this type.
   */
  public static LoginActivityRegisteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityRegisteBinding bind(@NonNull View view, @Nullable Object component) {
    return (LoginActivityRegisteBinding) ViewDataBinding.bind(component, view, R.layout.login_activity_registe);
  }
}
