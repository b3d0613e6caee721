/*
 * Holds the SquareRelativeLayout root of component_menu_item_tbpy_horizontal together with a
 * CardView, an ImageView and a TextView. Both inflate overloads inflate the layout and pass it to
 * bind, and bind also accepts an already inflated view. bind finds cardView, igvMenu and tvMenuTxt
 * by id in that order, failing with a NullPointerException that names the first one missing. The
 * layout field is the root view itself, so it and rootView are the same object.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.widget.SquareRelativeLayout;
import com.valrivel.lib_component.R;

public final class ComponentMenuItemTbpyHorizontalBinding implements ViewBinding {
  @NonNull
  public final SquareRelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView igvMenu;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final SquareRelativeLayout layout;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentMenuItemTbpyHorizontalBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView igvMenu,
      @NonNull SquareRelativeLayout layout, @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.igvMenu = igvMenu;
    this.layout = layout;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMenuItemTbpyHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMenuItemTbpyHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // only the explicit addView below attaches.
    View root = inflater.inflate(R.layout.component_menu_item_tbpy_horizontal, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMenuItemTbpyHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.igvMenu;
      ImageView igvMenu = (ImageView) rootView.findViewById(id);
      if (igvMenu == null) {
        break missingId;
      }

      // The root must be a SquareRelativeLayout; this cast runs after two lookups, so a wrong root
      // with cardView and igvMenu present throws ClassCastException here.
      SquareRelativeLayout layout = (SquareRelativeLayout) rootView;

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = (TextView) rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentMenuItemTbpyHorizontalBinding((SquareRelativeLayout) rootView, cardView,
          igvMenu, layout, tvMenuTxt);
    }
    // Example: if cardView is missing, the break happens before any other lookup, and the message
    // names R.id.cardView even if igvMenu and tvMenuTxt are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
