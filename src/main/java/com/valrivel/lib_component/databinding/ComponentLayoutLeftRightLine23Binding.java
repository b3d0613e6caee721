/*
 * Binds the third-variant menu card layout, holding its CardView root, a VIP icon, a menu icon, a
 * RelativeLayout row and a text view. Instances come from inflate, which inflates the layout and
 * passes the root to bind, or from bind on an existing view. bind fills every field or throws,
 * naming the first child id it could not find.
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

public final class ComponentLayoutLeftRightLine23Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Obtained by casting the root in bind, so an instance from bind has this equal to rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView ivMenuIcon;

  /**
   * Found by the llMenuItem id as a descendant RelativeLayout, a different view from the CardView
   * root.
   */
  @NonNull
  public final RelativeLayout llMenuItem;

  @NonNull
  public final TextView tvMenuTxt;

  public ComponentLayoutLeftRightLine23Binding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView iconVip, @NonNull ImageView ivMenuIcon,
      @NonNull RelativeLayout llMenuItem, @NonNull TextView tvMenuTxt) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconVip = iconVip;
    this.ivMenuIcon = ivMenuIcon;
    this.llMenuItem = llMenuItem;
    this.tvMenuTxt = tvMenuTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutLeftRightLine23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation, so the parent only supplies layout params; the following
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_layout_left_right_line2_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine23Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in the order iconVip, ivMenuIcon, llMenuItem, tvMenuTxt; for a view lacking both
    // ivMenuIcon and tvMenuTxt, the message names ivMenuIcon.
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.iconVip;
      ImageView iconVip = rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.ivMenuIcon;
      ImageView ivMenuIcon = rootView.findViewById(id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.llMenuItem;
      RelativeLayout llMenuItem = rootView.findViewById(id);
      if (llMenuItem == null) {
        break missingId;
      }

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      return new ComponentLayoutLeftRightLine23Binding((CardView) rootView, cardView, iconVip,
          ivMenuIcon, llMenuItem, tvMenuTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
