/*
 * Binds the single-line left-right card layout: a CardView root plus two ImageViews found by id.
 * inflate inflates the layout and delegates to bind, which fails with a NullPointerException
 * naming the first image id it cannot find.
 */
package com.valrivel.lib_component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentLayoutLeftRightLine1Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * When built by bind, this is the same object as rootView, since bind gets it by casting the
   * root rather than by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView imageView;

  public ComponentLayoutLeftRightLine1Binding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView iconVip, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconVip = iconVip;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutLeftRightLine1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; when attachToParent is true the root is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.component_layout_left_right_line1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-id check runs.
      CardView cardView = (CardView) rootView;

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

      return new ComponentLayoutLeftRightLine1Binding((CardView) rootView, cardView, iconVip,
          imageView);
    }
    // Here id holds iconVip or imageView, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
