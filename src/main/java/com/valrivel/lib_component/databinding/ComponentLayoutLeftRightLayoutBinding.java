/*
 * Keeps typed references to the LinearLayout root and five named children of the left-right
 * layout. An instance comes from inflate, which inflates that layout and passes its root to bind,
 * or from bind called directly on an existing view. bind looks up each child by id, stops at the
 * first missing one and throws with that id's resource name, so every field of an instance built
 * by bind is non-null.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentLayoutLeftRightLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView childButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public ComponentLayoutLeftRightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childButton, @NonNull TextView desc, @NonNull ImageView iconVip,
      @NonNull ImageView imageView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.childButton = childButton;
    this.desc = desc;
    this.iconVip = iconVip;
    this.imageView = imageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutLeftRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, with attach false; adding to the parent happens
    // after inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.component_layout_left_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Children are checked in the order childButton, desc, iconVip, imageView, titleText; when
    // several are missing, only the first in that order reaches the message.
    missingId: {
      id = R.id.childButton;
      TextView childButton = rootView.findViewById(id);
      if (childButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iconVip;
      ImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a view of another type passed to bind fails with
      // ClassCastException after all lookups succeed.
      return new ComponentLayoutLeftRightLayoutBinding((LinearLayout) rootView, childButton, desc,
          iconVip, imageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
