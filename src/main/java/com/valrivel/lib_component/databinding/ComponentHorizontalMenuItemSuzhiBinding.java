/*
 * Gives typed access to component_horizontal_menu_item_suzhi, which pairs a ShapedImageView icon
 * with a text view under a LinearLayout root. inflate creates the layout and calls bind. bind
 * resolves both views by id, checking igvMenu first, and returns a binding or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.valrivel.lib_component.R;

public final class ComponentHorizontalMenuItemSuzhiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapedImageView igvMenu;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentHorizontalMenuItemSuzhiBinding(@NonNull LinearLayout rootView,
      @NonNull ShapedImageView igvMenu, @NonNull LinearLayout item, @NonNull TextView tvMenuTxt) {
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
  public static ComponentHorizontalMenuItemSuzhiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentHorizontalMenuItemSuzhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding the root to the parent happens below, so
    // bind always receives the root itself.
    View root = inflater.inflate(R.layout.component_horizontal_menu_item_suzhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentHorizontalMenuItemSuzhiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.igvMenu;
      // findViewById returns the view as ShapedImageView, so a view with this id of another type
      // would fail the cast.
      ShapedImageView igvMenu = rootView.findViewById(id);
      if (igvMenu == null) {
        break missingId;
      }

      // The root also serves as item, so both fields refer to one LinearLayout.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentHorizontalMenuItemSuzhiBinding((LinearLayout) rootView, igvMenu, item,
          tvMenuTxt);
    }
    // Reached only by a break, and at that point id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
