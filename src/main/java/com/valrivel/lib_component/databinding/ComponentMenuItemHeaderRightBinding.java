/*
 * Holds the ConstraintLayout root of component_menu_item_header_right with an ImageView and a
 * TextView found by id. Both inflate overloads inflate that layout and pass it to bind, and bind
 * also accepts a view that is already inflated. bind resolves igvMenuIcon before tvBadgeNumber. It
 * throws a NullPointerException naming whichever is found missing first.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentMenuItemHeaderRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView igvMenuIcon;

  @NonNull
  public final TextView tvBadgeNumber;

  public ComponentMenuItemHeaderRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView igvMenuIcon, @NonNull TextView tvBadgeNumber) {
    this.rootView = rootView;
    this.igvMenuIcon = igvMenuIcon;
    this.tvBadgeNumber = tvBadgeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMenuItemHeaderRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMenuItemHeaderRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // only the explicit addView below attaches.
    View root = inflater.inflate(R.layout.component_menu_item_header_right, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMenuItemHeaderRightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.igvMenuIcon;
      ImageView igvMenuIcon = (ImageView) rootView.findViewById(id);
      if (igvMenuIcon == null) {
        break missingId;
      }

      id = R.id.tvBadgeNumber;
      TextView tvBadgeNumber = (TextView) rootView.findViewById(id);
      if (tvBadgeNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ComponentMenuItemHeaderRightBinding((ConstraintLayout) rootView, igvMenuIcon,
          tvBadgeNumber);
    }
    // Example: if both children are absent, the break happens at igvMenuIcon, so only
    // R.id.igvMenuIcon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
