/*
 * Holds the RelativeLayout root of the component_layout_me_list_item layout together with its four
 * required child views. Both inflate overloads end in bind, and bind can also be called directly
 * on a view that has already been inflated. bind looks up each child by id in a fixed order. It
 * builds the binding only when every lookup succeeds; otherwise it throws a NullPointerException
 * naming the first id it could not find.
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

public final class ComponentLayoutMeListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView igvRedDot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  public ComponentLayoutMeListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconVip, @NonNull ImageView igvRedDot, @NonNull ImageView image,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.iconVip = iconVip;
    this.igvRedDot = igvRedDot;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayoutMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLayoutMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view, so the only attach is the explicit addView below.
    View root = inflater.inflate(R.layout.component_layout_me_list_item, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLayoutMeListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iconVip;
      ImageView iconVip = (ImageView) rootView.findViewById(id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.igvRedDot;
      ImageView igvRedDot = (ImageView) rootView.findViewById(id);
      if (igvRedDot == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root passes the four lookups and then
      // fails here with a ClassCastException.
      return new ComponentLayoutMeListItemBinding((RelativeLayout) rootView, iconVip, igvRedDot,
          image, textView);
    }
    // Example: if iconVip is found but igvRedDot is not, id still holds R.id.igvRedDot at the
    // break, so the message names igvRedDot's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
