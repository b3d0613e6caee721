/*
 * Binds the third-line left-right card layout, exposing the CardView root and five children: a VIP
 * icon, an image, a LinearLayout row, a menu text and a read-count text. An instance comes from
 * inflate, which inflates the layout and passes its root to bind, or from bind alone for a view
 * that already exists. Lookups run in a fixed order and the first missing one aborts with an
 * exception, so an instance bind returns has no null field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valrivel.lib_component.R;

public final class ComponentLayoutLeftRightLine3Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * bind passes the cast root here, so in an instance from bind this field and rootView refer to
   * one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llMenuItem;

  @NonNull
  public final TextView tvMenuTxt;

  @NonNull
  public final TextView tvReadCount;

  public ComponentLayoutLeftRightLine3Binding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView iconVip, @NonNull ImageView imageView,
      @NonNull LinearLayout llMenuItem, @NonNull TextView tvMenuTxt,
      @NonNull TextView tvReadCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconVip = iconVip;
    this.imageView = imageView;
    this.llMenuItem = llMenuItem;
    this.tvMenuTxt = tvMenuTxt;
    this.tvReadCount = tvReadCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutLeftRightLine3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout params without adding the view;
    // the addView below then requires the parent to be non-null.
    View root = inflater.inflate(R.layout.component_layout_left_right_line3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the message code with id set to the absent child;
    // the CardView cast before the lookups has no id and can only fail with ClassCastException.
    missingId: {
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

      id = R.id.llMenuItem;
      LinearLayout llMenuItem = rootView.findViewById(id);
      if (llMenuItem == null) {
        break missingId;
      }

      id = R.id.tvMenuTxt;
      TextView tvMenuTxt = rootView.findViewById(id);
      if (tvMenuTxt == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      return new ComponentLayoutLeftRightLine3Binding((CardView) rootView, cardView, iconVip,
          imageView, llMenuItem, tvMenuTxt, tvReadCount);
    }
    // For a missing llMenuItem, id equals R.id.llMenuItem and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
