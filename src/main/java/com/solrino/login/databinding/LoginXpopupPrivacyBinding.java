/*
 * View binding for login_xpopup_privacy. bind resolves six views by id: three TextViews, a WebView
 * and two plain Views. It stores them with the root cast to LinearLayout, stopping at the first id
 * that is missing. The inflate overloads inflate detached, optionally add the result to the
 * parent, then delegate to bind.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.login.R;

public final class LoginXpopupPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView privacyWebView;

  /**
   * Held as plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerHorizontal;

  public LoginXpopupPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull TextView titleText, @NonNull WebView privacyWebView, @NonNull View divider,
      @NonNull View dividerHorizontal) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.privacyWebView = privacyWebView;
    this.divider = divider;
    this.dividerHorizontal = dividerHorizontal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginXpopupPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller decides where the popup view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginXpopupPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root itself; attaching manually
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.login_xpopup_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginXpopupPrivacyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the view that was absent.
    int id;
    missingId: {
      // Lookups run in this order; the first missing one ends the search, so later views are not
      // checked.
      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_privacy;
      WebView privacyWebView = rootView.findViewById(id);
      if (privacyWebView == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.xpopup_divider_h;
      View dividerHorizontal = rootView.findViewById(id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new LoginXpopupPrivacyBinding((LinearLayout) rootView, cancelButton, confirmButton,
          titleText, privacyWebView, divider, dividerHorizontal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout that lacks only the horizontal divider gets past five lookups and fails on
    // the sixth with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
