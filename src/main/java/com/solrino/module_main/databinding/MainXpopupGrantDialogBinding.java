/*
 * Binds the grant dialog layout: a LinearLayout holding title, content and confirm TextViews plus
 * a divider view. Both inflate paths end in bind. bind looks up the four children by ID in the
 * order confirm, content, title, divider and returns a binding only once all are found. The first
 * one missing is named in a NullPointerException.
 */
package com.solrino.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.module_main.R;

public final class MainXpopupGrantDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as a plain View, so bind accepts any widget class at that ID without a narrowing cast.
   */
  @NonNull
  public final View xpopupDivider;

  public MainXpopupGrantDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmText, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull View xpopupDivider) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.titleText = titleText;
    this.xpopupDivider = xpopupDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainXpopupGrantDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainXpopupGrantDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against it without attaching it yet.
    View root = inflater.inflate(R.layout.main_xpopup_grant_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainXpopupGrantDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below.
    int id;
    missingId: {
      id = R.id.tv_confirm;
      // findViewById is generic, so this assignment casts the found view to TextView. A view of
      // another class at this ID would throw ClassCastException rather than break out.
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.xpopup_divider;
      View xpopupDivider = rootView.findViewById(id);
      if (xpopupDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, matching getRoot's return type.
      return new MainXpopupGrantDialogBinding((LinearLayout) rootView, confirmText, contentText,
          titleText, xpopupDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
