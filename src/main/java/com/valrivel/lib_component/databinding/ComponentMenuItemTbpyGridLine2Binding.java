/*
 * Holds the RelativeLayout root of component_menu_item_tbpy_grid_line2 together with a CardView,
 * an ImageView and a TextView found by id. Both inflate overloads end in bind. bind resolves
 * cardView, igvMenu and tvMenuTxt in that order and throws a NullPointerException naming the first
 * one that is missing. The layout field is not looked up: it is the root itself, so rootView and
 * layout always refer to the same object.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentMenuItemTbpyGridLine2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView igvMenu;

  /**
   * Same object as rootView; both are set from the one view passed to bind.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentMenuItemTbpyGridLine2Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView igvMenu, @NonNull RelativeLayout layout,
      @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.igvMenu = igvMenu;
    this.layout = layout;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMenuItemTbpyGridLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMenuItemTbpyGridLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // only the explicit addView below attaches.
    View root = inflater.inflate(R.layout.component_menu_item_tbpy_grid_line2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMenuItemTbpyGridLine2Binding bind(@NonNull View rootView) {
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

      // Because this cast comes after the cardView and igvMenu lookups, a root of the wrong type
      // with a missing cardView throws NullPointerException first; with both present, it throws
      // ClassCastException here instead.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = (TextView) rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentMenuItemTbpyGridLine2Binding((RelativeLayout) rootView, cardView, igvMenu,
          layout, tvMenuTxt);
    }
    // Example: if cardView and igvMenu exist but tvMenuTxt does not, id is R.id.tvMenuTxt at the
    // break; the layout step never changes id, so it can never be the reported id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
