/*
 * Gives typed access to component_horizontal_menu_item. inflate creates the layout and gives its
 * root to bind. bind looks up the icon and text views by id and wraps them together with the root.
 * bind is the only place the views are checked, and it throws when a required id is absent.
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
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentHorizontalMenuItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView igvMenu;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentHorizontalMenuItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView igvMenu, @NonNull RelativeLayout item, @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.igvMenu = igvMenu;
    this.item = item;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHorizontalMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params. Attaching is done separately so that
    // bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.component_horizontal_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHorizontalMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the missing id, which then
    // goes into the exception message. Success returns from inside the block.
    missingId: {
      id = R.id.igvMenu;
      ImageView igvMenu = rootView.findViewById(id);
      if (igvMenu == null) {
        break missingId;
      }

      // item is the root itself, so the same RelativeLayout is stored as both rootView and item.
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentHorizontalMenuItemBinding((RelativeLayout) rootView, igvMenu, item,
          tvMenuTxt);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
