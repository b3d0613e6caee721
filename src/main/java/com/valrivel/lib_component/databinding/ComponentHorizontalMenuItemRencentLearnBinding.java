/*
 * Gives typed access to component_horizontal_menu_item_rencent_learn, whose root is a
 * LinearLayout. inflate creates the hierarchy and hands it to bind. bind finds igvMenu and
 * tvMenuTxt, checking them in that order, and either builds the binding or throws for the first id
 * it cannot find. The root is kept twice, as rootView and as item.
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

public final class ComponentHorizontalMenuItemRencentLearnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView igvMenu;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentHorizontalMenuItemRencentLearnBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView igvMenu, @NonNull LinearLayout item, @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.igvMenu = igvMenu;
    this.item = item;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHorizontalMenuItemRencentLearnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHorizontalMenuItemRencentLearnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root even when a parent is supplied.
    // The attachToParent branch then adds it to the parent by hand.
    View root = inflater.inflate(R.layout.component_horizontal_menu_item_rencent_learn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHorizontalMenuItemRencentLearnBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails leaves the block early with id set to the missing view. For example, a
    // layout without tvMenuTxt produces a message naming tvMenuTxt.
    missingId: {
      id = R.id.igvMenu;
      ImageView igvMenu = rootView.findViewById(id);
      if (igvMenu == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a LinearLayout fails with
      // ClassCastException before tvMenuTxt is checked.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentHorizontalMenuItemRencentLearnBinding((LinearLayout) rootView, igvMenu,
          item, tvMenuTxt);
    }
    // The message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
