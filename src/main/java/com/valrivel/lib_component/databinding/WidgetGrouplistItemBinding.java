/*
 * Binds one group-list item: a LinearLayout root holding four ImageViews and four TextViews. The
 * inflate overloads load the layout and pass the root to bind, which looks up every child in a
 * fixed order. The resource ids igv1 to igv4 and tv1 to tv4 fill the fields icon1 to icon4 and
 * text1 to text4. The binding is built only when all eight are found; otherwise bind throws,
 * naming the first id that failed.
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

public final class WidgetGrouplistItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  public WidgetGrouplistItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
                                    @NonNull ImageView icon2, @NonNull ImageView icon3,
                                    @NonNull ImageView icon4, @NonNull TextView text1,
                                    @NonNull TextView text2, @NonNull TextView text3,
                                    @NonNull TextView text4) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGrouplistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGrouplistItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
    // The parent supplies layout params only; the view joins it when attachToParent is true, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.widget_grouplist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGrouplistItemBinding bind(@NonNull View rootView) {
    int id;
    // All four icons are checked before any text, and the first miss stops the search. If both
    // igv3 and tv2 are absent, the message names igv3, because the text lookups are never reached.
    missingId: {
      id = R.id.igv1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.igv2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.igv3;
      ImageView icon3 = rootView.findViewById(id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.igv4;
      ImageView icon4 = rootView.findViewById(id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new WidgetGrouplistItemBinding((LinearLayout) rootView, icon1, icon2, icon3, icon4,
          text1, text2, text3, text4);
    }
    // The thrown message carries the readable resource name of the failing id, which helps match
    // it to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
