/*
 * View binding for login_dialog_choose_count. bind looks up the close icon, the RecyclerView and
 * the title by id under the root, then stores them with the root cast to LinearLayout. Both
 * inflate methods inflate without attaching and then go through bind, so each instance they return
 * has passed the same lookups.
 */
package com.solrino.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.login.R;

public final class LoginDialogChooseCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView remindTimeList;

  @NonNull
  public final TextView titleText;

  public LoginDialogChooseCountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView remindTimeList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.remindTimeList = remindTimeList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogChooseCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout params have nothing to resolve against and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogChooseCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than parent, which bind
    // needs; attaching is done by hand afterwards. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.login_dialog_choose_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogChooseCountBinding bind(@NonNull View rootView) {
    // id always holds the latest lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_me_dialog_child_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_me_remind_time;
      RecyclerView remindTimeList = rootView.findViewById(id);
      if (remindTimeList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LoginDialogChooseCountBinding((LinearLayout) rootView, closeButton,
          remindTimeList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the first id not found. For example, a layout without the close icon fails on the
    // first lookup, and the RecyclerView is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
