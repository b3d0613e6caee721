/*
 * Binds the second-variant menu row layout with a LinearLayout root, exposing an icon, a shaped
 * image, the row itself and its text. inflate inflates the layout and calls bind, which looks up
 * the children by id and throws, naming the first one not found.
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

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.valrivel.lib_component.R;

public final class ComponentLayoutLeftRightLine22Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ShapedImageView imageView;

  /**
   * When built by bind, this refers to the root view itself, so it and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llMenuItem;

  /**
   * bind fills this from the view with id tvTitle, not from an id matching the field's name, so
   * the layout must define tvTitle.
   */
  @NonNull
  public final TextView tvMenuTxt;

  public ComponentLayoutLeftRightLine22Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconVip, @NonNull ShapedImageView imageView,
      @NonNull LinearLayout llMenuItem, @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.iconVip = iconVip;
    this.imageView = imageView;
    this.llMenuItem = llMenuItem;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutLeftRightLine22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the separate addView runs when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.component_layout_left_right_line2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine22Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iconVip;
      ImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so no id is checked here; a root that is
      // not a LinearLayout throws ClassCastException at this point, after iconVip and imageView
      // were already found.
      LinearLayout llMenuItem = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentLayoutLeftRightLine22Binding((LinearLayout) rootView, iconVip, imageView,
          llMenuItem, tvMenuTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
