/*
 * Binds the second-line left-right card layout: a CardView root with a VIP icon, an image, a
 * LinearLayout row, a menu text and a read-count text. inflate inflates the layout and hands the
 * root to bind, while callers that already have an inflated view call bind directly. bind resolves
 * each child by id in declaration order and throws on the first one missing, so every field of an
 * instance it returns is set.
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

public final class ComponentLayoutLeftRightLine2Binding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * When built by bind, this is the same object as rootView, because bind casts the root instead
   * of looking it up.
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

  public ComponentLayoutLeftRightLine2Binding(@NonNull CardView rootView,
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
  public static ComponentLayoutLeftRightLine2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching happens through addView afterwards,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.component_layout_left_right_line2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutLeftRightLine2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a CardView throws ClassCastException
      // before any child id is checked.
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

      // This is the last lookup: if only tvReadCount is absent, the four earlier views were found
      // and the message names tvReadCount.
      id = R.id.tvReadCount;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      return new ComponentLayoutLeftRightLine2Binding((CardView) rootView, cardView, iconVip,
          imageView, llMenuItem, tvMenuTxt, tvReadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
